/*
 * Binds one subscription row. setSubscription stores a Subscription and sets bit 0x1, and
 * invalidateAll sets bit 0x2. On either bit (mask 0x3), executeBindings shows the subscription's
 * display text in titleText. It also builds the icon's content description by formatting the
 * delete_subscription string resource with that same text.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class SubscriptionBinding2 extends SubscriptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the divider in slot 3 is looked up by id. Slots 0 to 2 come from binding tags, with
        // the ConstraintLayout root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Constructor
    public SubscriptionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubscriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
            // 44 is the subscription variable id; other ids return false.
            if (44 == variableId) {
                setSubscription((com.fensabex.app.model.Subscription) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSubscription(com.fensabex.app.model.Subscription Subscription) {
        this.mSubscription = Subscription;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String subscriptionGetTitle = null;
        java.lang.String format = null;
        java.lang.String iconImageResourcesGetStringRDeleteSubscription = null;

        // Copying and zeroing the flags under the lock lets a setSubscription made during binding
        // schedule a new pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensabex.app.model.Subscription subscription2 = this.mSubscription;

        if ((dirtyFlags & 0x3L) != 0) {
            if (subscription2 != null) {
                // subscription.getTitle()
                subscriptionGetTitle = subscription2.getDisplayText();
            }

            // read iconImage.getResources().getString(R.string.delete_subscription)
            iconImageResourcesGetStringRDeleteSubscription = iconImage.getResources().getString(R.string.delete_subscription);
            // The resource text is used as the format pattern, with the title as its only
            // argument, and it is rebuilt on every pass that runs this block.
            format = java.lang.String.format(iconImageResourcesGetStringRDeleteSubscription, subscriptionGetTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only when getBuildSdkInt() returns 4 or more, while
            // the title is written regardless.
            if (getBuildSdkInt() >= 4) {
                iconImage.setContentDescription(format);
            }
            com.fensabex.app.ui.shared.ViewUtils.setText(this.titleText, subscriptionGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscription
        flag 1 (0x2L): null
    flag mapping end*/
}
