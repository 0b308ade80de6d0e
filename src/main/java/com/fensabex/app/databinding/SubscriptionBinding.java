/*
 * Base binding for a subscription item with an icon, a title and a divider. The Subscription is
 * held in a protected field that the subclass sets through the abstract setter and the getter
 * returns as is.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Subscription;

public abstract class SubscriptionBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final View dividerView;

    protected Subscription mSubscription;
    public final TextView titleText;

    /**
     * Views are stored in parameter order: image, then divider, then title.
     */
    protected SubscriptionBinding(Object obj, View view, int i,
                                  AppCompatImageView appCompatImageView,
                                  View view2,
                                  TextView textView) {
        super(obj, view, i);
        this.iconImage = appCompatImageView;
        this.dividerView = view2;
        this.titleText = textView;
    }

    public abstract void setSubscription(Subscription subscription);

    @Nullable
    public Subscription getSubscription() {
        return mSubscription;
    }
}
