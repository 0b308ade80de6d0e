/*
 * Concrete binding for a scrollable menu that only collects view references and binds no data. The
 * public constructor asks mapBindings for 28 slots, one per id in viewIdMap plus slot 0 for the
 * root NestedScrollView, and the private constructor casts each slot into the order the
 * KeypadBinding constructor expects. With no variables, setVariable accepts every id without
 * storing anything, and executeBindings only clears the dirty flag that invalidateAll set. As a
 * result, hasPendingBindings is true from construction until the first binding pass.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MoreFragmentBinding extends KeypadBinding
{
    
    @Nullable()
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    /**
     * The slot numbers 1 to 27 here must match the indices cast in the private constructor; slot 0
     * is reserved for the root and so does not appear.
     */
    @Nullable()
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static
    {
        viewIdMap.put(com.fensabex.android.R.id.fragmentMoreLinearLayout, 1);
        viewIdMap.put(com.fensabex.android.R.id.myAccountButton, 2);
        viewIdMap.put(com.fensabex.android.R.id.horseRacingLink, 3);
        viewIdMap.put(com.fensabex.android.R.id.footballLink, 4);
        viewIdMap.put(com.fensabex.android.R.id.greyhoundsLink, 5);
        viewIdMap.put(com.fensabex.android.R.id.notificationsLink, 6);
        viewIdMap.put(com.fensabex.android.R.id.freeBetsLink, 7);
        viewIdMap.put(com.fensabex.android.R.id.articleSettingsLink, 8);
        viewIdMap.put(com.fensabex.android.R.id.more_sports, 9);
        viewIdMap.put(com.fensabex.android.R.id.golfLink, 10);
        viewIdMap.put(com.fensabex.android.R.id.dartsLink, 11);
        viewIdMap.put(com.fensabex.android.R.id.cricketLink, 12);
        viewIdMap.put(com.fensabex.android.R.id.tennisLink, 13);
        viewIdMap.put(com.fensabex.android.R.id.boxingLink, 14);
        viewIdMap.put(com.fensabex.android.R.id.rugbyUnionLink, 15);
        viewIdMap.put(com.fensabex.android.R.id.snookerLink, 16);
        viewIdMap.put(com.fensabex.android.R.id.nflLink, 17);
        viewIdMap.put(com.fensabex.android.R.id.otherSportsLink, 18);
        viewIdMap.put(com.fensabex.android.R.id.installAppLink, 19);
        viewIdMap.put(com.fensabex.android.R.id.installAppLinkDivider, 20);
        viewIdMap.put(com.fensabex.android.R.id.skyBetLink, 21);
        viewIdMap.put(com.fensabex.android.R.id.saferGamblingLink, 22);
        viewIdMap.put(com.fensabex.android.R.id.contactUs, 23);
        viewIdMap.put(com.fensabex.android.R.id.closeAccount, 24);
        viewIdMap.put(com.fensabex.android.R.id.privacyCentre, 25);
        viewIdMap.put(com.fensabex.android.R.id.licenceCredit, 26);
        viewIdMap.put(com.fensabex.android.R.id.versionCode, 27);
    }
    
    @NonNull()
    private final androidx.core.widget.NestedScrollView scrollView;
    
    public MoreFragmentBinding(@NonNull()
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull()
    View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 28,
                        MoreFragmentBinding.includedLayouts, MoreFragmentBinding.viewIdMap));
    }
    
    private MoreFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments are passed in KeypadBinding parameter order rather than by slot; for example,
        // slot 8 comes first and slot 1, the LinearLayout, is eighth. Slot 20 is cast to a plain
        // View, slots 9 and 27 to TextView, and every other slot to Button, so a change of view
        // type in the layout surfaces here as a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[24]
                , (android.widget.Button) bindings[23]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[19]
                , (android.view.View) bindings[20]
                , (android.widget.Button) bindings[26]
                , (android.widget.TextView) bindings[9]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[18]
                , (android.widget.Button) bindings[25]
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[22]
                , (android.widget.Button) bindings[21]
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[13]
                , (android.widget.TextView) bindings[27]
                );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this binding uses, and it marks a pending
                // pass that has nothing to bind.
                dirtyFlags = 0x1L;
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
        // Returns true for any id, including unknown ones, and ignores variable; nothing is stored
        // and no rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override()
    protected void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only resets the flags;
        // afterwards hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
