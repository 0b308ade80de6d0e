/*
 * Binds one string to one text view. The setter, or setVariable with id 15, stores the string,
 * marks bit 0x1 and requests a rebind, and executeBindings() copies it into titleText. Nothing is
 * observed, so onFieldChange() always returns false.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends TitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    // 0x1: text variable, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, with the root at 0 and the text view at 1; with a null id table, both are
        // found through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        if (15 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            // Any id other than 15 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores into the title field, which executeBindings() reads; null passes straight through to setText.
     */
    public void setText(java.lang.String Text) {
        this.mTitle = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 also falls in the 0x3 mask, so a full invalidate rewrites the text even if
                // setText() was never called, passing null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Text = this.mTitle;
        // Example: setText("A") sets 0x1, the mask matches, and titleText receives "A"; with the
        // flags cleared, hasPendingBindings() returns false.
        if ((dirtyFlags & 0x3L) != 0) {

            com.fensabex.app.ui.shared.ViewUtils.setText(this.titleText, Text);
        }
    }
}
