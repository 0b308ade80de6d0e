/*
 * An abstract binding base that holds title, subtitle and value text views, an action button, and
 * a Ride. A concrete subclass supplies setRide, which is expected to fill the protected field that
 * getRide returns.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Ride;

public abstract class RideBinding5 extends ViewDataBinding {
    public final Button actionButton;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    protected Ride ride;

    /**
     * The views are assigned in the order title, button, subtitle, value, which differs from the
     * field order.
     */
    protected RideBinding5(Object obj, View view, int i, TextView textView, Button button, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleView = textView;
        this.actionButton = button;
        this.subtitleView = textView2;
        this.valueView = textView3;
    }

    public abstract void setRide(Ride ride);

    @Nullable
    public Ride getRide() {
        return ride;
    }
}
