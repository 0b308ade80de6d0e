/*
 * Binds a FastResult to a row rooted in a ConstraintLayout, writing the combined name and course,
 * the time and the detail summary into three text views. setFastResult, or setVariable with id 38,
 * stores the result, sets dirty bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings snapshots the bits, clears them, and refreshes the texts when either
 * bit is present.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.FastResult;
import com.fensabex.app.ui.shared.BindingAdapters;

public class FastResultBinding4 extends AbstractFastResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the two id-only views are listed; slots 1 to 3 are found by their binding tags,
        // which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.running, 4);
        sViewsWithIds.put(R.id.horseAnimation, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FastResultBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FastResultBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the view with id running and slot 5 the one with id horseAnimation, so they
        // fill statusText and horseImage.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable.
        if (38 == variableId) {
            setFastResult((FastResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFastResult(@Nullable FastResult FastResult) {
        this.fastResult = FastResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable checks, before the rebind
        // runs.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a setter that runs during binding sets
        // fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensabex.app.model.FastResult fastResult = this.fastResult;
        java.lang.String fastResultName = null;
        java.lang.String fastResultCourse = null;
        java.lang.String fastResultTime = null;
        java.lang.String fastResultDetail = null;

        // Mask 0x3 covers the result bit and the full-invalidate bit. For example, a new result
        // gives flags 0x1, and 0x1 & 0x3 is nonzero, so all three texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fastResult != null) {
                fastResultCourse = fastResult.getCourseName();
                fastResultName = fastResult.getName();
                fastResultDetail = fastResult.getDetailsSummary();
                fastResultTime = fastResult.getTime();
            }
            fastResultName = fastResultName + " " + fastResultCourse;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.nameText, fastResultName);
            BindingAdapters.setText(this.priceText, fastResultTime);
            BindingAdapters.setText(this.detailText, fastResultDetail);
        }
    }

}
