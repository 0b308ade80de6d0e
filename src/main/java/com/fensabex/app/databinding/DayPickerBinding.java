/*
 * Binds the day-picker layout's seven views to fields of CalendarTabsBinding and runs an empty
 * binding cycle, because the layout declares no variables. The public constructor maps the
 * inflated tree into a seven-slot array, and the private one casts each slot into the base
 * constructor. invalidateAll then marks the single dirty bit, so executeBindings, run later by the
 * data binding framework, only clears it.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class DayPickerBinding extends CalendarTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 of the bindings array are found by these view ids, while slot 0 holds the
        // root, which is passed on as the ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayPickerContainer, 1);
        sViewsWithIds.put(R.id.calendarIcon, 2);
        sViewsWithIds.put(R.id.calendarDivider, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.calendar, 5);
        sViewsWithIds.put(R.id.dayPickerViewPager, 6);
    }

    // Constructor
    public DayPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DayPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so onFieldChange has nothing to dispatch. Each
        // cast must match the view type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.fensabex.app.CalendarView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        // mapBindings found the root through its tag, and the tag is cleared once the view is held
        // in a field.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
          // Returns true for every id even though nothing is stored, so any caller setting a
          // variable here sees success.
          boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables to read, a rebind only resets the flags, so hasPendingBindings reports
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
