/*
 * Binding for a layout holding a text view and a chevron image. The constructor maps the root into
 * a three-slot array, passes the views at slots 1 and 2 up to the superclass, and schedules a
 * first pass. With no variables or observed fields, the single dirty bit records only whether that
 * pass is still pending.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

/**
 * This layout binds no variables or observed fields. M accepts anything, C ignores every change,
 * and executeBindings() only clears the flags.
 */
public class FreeBetChevronBinding extends IconLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id take slots 1 and 2, and slot 0 is the root; the constructor's casts of
     * bindings[1] and bindings[2] depend on these numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.freeBetText, 1);
        sViewsWithIds.put(R.id.chevron, 2);
    }
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FreeBetChevronBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FreeBetChevronBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no LiveData or observable is ever registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so hasPendingBindings() stays true until the first executeBindings()
        // clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only clear the dirty flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
