/*
 * Puts one String into a text view. setText stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings passes the stored text to ViewUtils.setText whenever that bit or the rebind-all
 * bit 0x2 is pending.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TextBinding extends TextBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is located by id; the root and textView both come from layout tags, at indexes 0
        // and 1 of the size-2 array.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag on the text view as well as on the root, since both were located through
        // tags.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-all bit, so the first pass passes the current text, null if
                // setText was never called.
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
        // Id 4 matches the id that setText reports; a non-String value for this id throws
        // ClassCastException.
        if (4 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            // The OR keeps any rebind-all bit already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setText arriving during the
            // pass leaves 0x1 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // For example, setText("Hello") sets 0x1 and passes "Hello"; setText(null) passes null on
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            com.fensabex.app.ui.shared.ViewUtils.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
