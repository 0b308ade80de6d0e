/*
 * Holds the eight views of a ride row and the Ride they show. A subclass passes the views through
 * the constructor and implements setRide, while getRide returns the stored field, which is null
 * until it is assigned.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Ride;

public abstract class RideBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView silkImage;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    // variables
    protected Ride ride;

    /**
     * Parameters run title, subtitle, detail, button, start and end guidelines, silk image, then
     * status, which differs from the field order. Several parameters share the TextView or
     * Guideline type, so swapped arguments compile without error.
     */
    protected RideBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
        , Button actionButton
            , androidx.constraintlayout.widget.Guideline startGuideline
            , androidx.constraintlayout.widget.Guideline endGuide
        , ImageView silkImage
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        // The parameter named endGuide is the value stored in endGuideline.
        this.endGuideline = endGuide;
        this.silkImage = silkImage;
        this.statusText = statusText;
    }
    public abstract void setRide(@Nullable Ride Ride);

    @Nullable
    public Ride getRide() {
        return ride;
    }
}
