/*
 * Maps a layout of three LinearLayouts and two dividers into the fields of RideDividersBinding,
 * and binds no data. mapBindings puts the root at slot 0 and finds the other five views by id in
 * slots 1 to 5. The constructor passes them to the superclass in its own parameter order.
 * executeBindings only clears the dirty bits.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class QuickLinksBinding2 extends RideDividersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        includedLayouts = null;
        // Keys are view ids and values are slots in the array from mapBindings. These slot numbers
        // must match the indices cast in the private constructor.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.quickLinksRacecards, 1);
        sparseViewIds.put(R.id.quickLinkDivider1, 2);
        sparseViewIds.put(R.id.quickLinksFullResults, 3);
        sparseViewIds.put(R.id.quickLinkDivider2, 4);
        sparseViewIds.put(R.id.quickLinksScoresAndFixtures, 5);
    }

    private long mDirtyFlags = -1L;

    public QuickLinksBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseViewIds));
    }

    private QuickLinksBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered for the superclass: the root, slot 0, is passed third, so
        // parameter order differs from slot order.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[4]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[5]
        );
        this.leftDividerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only records that a bind is pending, since executeBindings reads no
            // data.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * executeBindings reads no variable. This method stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
