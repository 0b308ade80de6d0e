/*
 * Holds the welcome screen's views for a LinearLayout root without binding any data. The public
 * constructor maps the root plus five views found by id into a six-slot array, then passes the
 * texts and buttons to AbstractWelcomeBinding. invalidateAll sets one dirty bit and
 * executeBindings only clears it, so a rebind changes no view.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class WelcomeBinding extends AbstractWelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers give the array positions; the constructor passes slot 2 to cta1TextView and
        // slot 1 to welcomeTextView because the parent's parameter order differs.
        sViewsWithIds.put(R.id.welcomeTextView, 1);
        sViewsWithIds.put(R.id.cta1TextView, 2);
        sViewsWithIds.put(R.id.cta2TextView, 3);
        sViewsWithIds.put(R.id.loginToHubButton, 4);
        sViewsWithIds.put(R.id.registerButton, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public WelcomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and returns true without storing anything, as this binding keeps no
        // variables.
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
