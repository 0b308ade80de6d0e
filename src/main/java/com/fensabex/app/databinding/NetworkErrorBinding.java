/*
 * Binds one boolean to a network-error layout. setFlag stores it in the inherited mFlag, sets bit
 * 0x1 and requests a rebind, and executeBindings passes the stored value to ViewUtils.setVisible
 * for the root layout. The image and text views are only located and handed to the parent; this
 * class never writes to them.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class NetworkErrorBinding extends FlagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image is mapped to index 1 and the text to index 2, and the array size of 3 below
        // covers indexes 0 to 2.
        sViewsWithIds.put(R.id.networkErrorImage, 1);
        sViewsWithIds.put(R.id.networkErrorText, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NetworkErrorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NetworkErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-all bit, so the first pass after construction applies mFlag
                // even if setFlag was never called.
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
        // Id 17 matches the id that setFlag reports. The cast unboxes the value, so passing null
        // for this id throws NullPointerException.
        if (17 == variableId) {
            setFlag((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlag(boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // The bits are copied and cleared under the lock, so a setFlag arriving during the
            // pass leaves 0x1 pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flag = this.mFlag;
        // Either bit triggers the update. After setFlag(false), the pass sees 0x1 and passes
        // false; after invalidateAll alone, it passes whatever mFlag already holds.
        if ((dirtyFlags & 0x3L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.rootLayout, flag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flag
        flag 1 (0x2L): null
        flag mapping end*/
}
