/*
 * Concrete binding that looks up the views of a logged-out panel and shows or hides its root
 * layout from one boolean. The public constructor has mapBindings fill a six-slot array, and the
 * private one hands slots 1 to 5 to the RideRowBinding constructor while keeping slot 0 as the
 * root layout. setLoggedOut, or setVariable with id 17, stores the flag in the inherited
 * mIsSelected field, marks bit 0x1 dirty and requests a rebind. executeBindings later copies and
 * clears the dirty bits under the lock and passes the flag to ViewUtils.setVisible.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class LoggedOutBinding extends RideRowBinding
{
    
    @Nullable()
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout,
     * which is why mapBindings is asked for 6 slots.
     */
    @Nullable()
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static
    {
        viewIdMap.put(R.id.loggedOutBackground, 1);
        viewIdMap.put(R.id.raceVideoPlayIcon, 2);
        viewIdMap.put(R.id.videoReplaysText, 3);
        viewIdMap.put(R.id.ctaText, 4);
        viewIdMap.put(R.id.loginOrRegisterButton, 5);
    }
    
    @NonNull()
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    public LoggedOutBinding(@NonNull()
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull()
    View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        LoggedOutBinding.includedLayouts, LoggedOutBinding.viewIdMap));
    }
    
    private LoggedOutBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Argument order follows the RideRowBinding constructor rather than slot order; for
        // example, the TextView in slot 4 is passed first.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the 0x2 full-refresh bit set, so the first executeBindings applies the flag even
        // if setLoggedOut is never called.
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 instead of OR-ing, so any earlier pending bits are
                // folded into one full refresh.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override()
    public boolean setVariable(int variableId, @Nullable()
    Object variable) {
        boolean variableSet = true;
        // The value must be a non-null Boolean, because it is cast and then unboxed into
        // setLoggedOut's boolean parameter: null throws NullPointerException and another type
        // throws ClassCastException. Any other id returns false.
        if (17 == variableId) {
            setLoggedOut((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setLoggedOut(boolean isSelected) {
        super.mIsSelected = isSelected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override()
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isSelected = super.mIsSelected;
        
        // Mask 0x3 covers both the flag bit and the full-refresh bit. For example, invalidateAll
        // (0x2) followed by setLoggedOut (0x1) leaves 0x3, and one pass applies the latest
        // mIsSelected.
        if ((dirtyFlags & 0x3L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.rootLayout, isSelected);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): null
    flag mapping end*/
}
