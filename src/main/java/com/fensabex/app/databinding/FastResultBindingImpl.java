/*
 * Binds a FastResult to three row text views through a dirty-bit handshake. setResult or
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the result's getters once and writes the views through
 * ViewUtils.setText. The constructor captures the views from the inflated root and then calls
 * invalidateAll, so the first pass fills every view. Setters and the binding pass share
 * mDirtyFlags, so every read and write of it is synchronized on the binding.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.FastResult;
import com.fensabex.app.ui.shared.ViewUtils;

/**
 * Binds one FastResult to a row: detailsSummary goes to nameText, name to timeText and time to
 * positionText. Nothing inside the result is observed, so only setResult or invalidateAll() refreshes the row.
 */
public class FastResultBindingImpl extends FastResultBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry only an id are placed at these indices of the bindings array, and the
     * constructor casts them by index, so each index here must match a cast below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 4);
        sViewsWithIds.put(R.id.horseContainer, 5);
        sViewsWithIds.put(R.id.bottomDivider, 6);
        sViewsWithIds.put(R.id.raceVoid, 7);
    }

    public FastResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into an array of 8 slots, one per captured view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FastResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts must follow the base class's
        // constructor parameter order, not slot order.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        this.resultContainer.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still
                // passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted; any other id returns false without touching the
        // binding.
        if (38 == variableId) {
            setResult((FastResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(FastResult result) {
        // The field is stored before the bit is set, so the pass triggered by requestRebind reads
        // the new result.
        this.result = result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the result is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setResult during the pass sets a
            // fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultTime = null;
        java.lang.String resultDetailsSummary = null;
        com.fensabex.app.model.FastResult result = this.result;
        java.lang.String resultName = null;

        // Either bit passes; for example, after invalidateAll, 0x2 & 0x3 = 2. A null result leaves
        // all three strings null, and they are still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (result != null) {
                    // read result.time
                    resultTime = result.getTime();
                    // read result.detailsSummary
                    resultDetailsSummary = result.getDetailsSummary();
                    // read result.name
                    resultName = result.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setText(this.nameText, resultDetailsSummary);
            ViewUtils.setText(this.timeText, resultName);
            ViewUtils.setText(this.positionText, resultTime);
        }
    }
    /**
     * All bits start set, so the binding reports pending work even before invalidateAll narrows
     * the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
