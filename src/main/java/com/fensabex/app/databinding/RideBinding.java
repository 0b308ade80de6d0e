/*
 * Abstract binding for a ride row. It holds five text views and four divider views, fixed at
 * construction, plus a Ride variable. No setter is declared here. getRide returns mRide as stored,
 * so it stays null until subclass code assigns it.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Ride;

public abstract class RideBinding extends ViewDataBinding {

    protected Ride mRide;
    public final View topDivider;

    public final TextView labelText;

    public final TextView subtitleText;

    public final TextView footerText;

    public final View endDivider;

    public final View bottomDivider;

    public final TextView valueText;
    public final TextView titleText;
    public final View startDivider;

    /**
     * Views are matched by position, and this parameter order differs from the field order, so
     * subclasses must follow the parameters.
     */
    protected RideBinding(Object _bindingComponent, View _root, int _localFieldCount,

                          View topDivider, TextView titleText, TextView subtitleText, TextView valueText,
                          View bottomDivider, TextView labelText, View startDivider, View endDivider, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.bottomDivider = bottomDivider;
        this.labelText = labelText;
        this.startDivider = startDivider;
        this.endDivider = endDivider;
        this.footerText = footerText;
    }

    @Nullable
    public Ride getRide() {
        return mRide;
    }
}
