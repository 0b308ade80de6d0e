/*
 * Declares the views of a ride card and one Ride variable, leaving setRide and the binding logic
 * to a concrete subclass. Besides text fields it holds three Guidelines, two FlexboxLayouts, a
 * LinearLayout and images, so a subclass can reach layout helpers as well as the views it fills.
 * getRide returns the stored ride.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fensabex.app.model.Ride;

public abstract class RideBinding4 extends ViewDataBinding {
    public final Button actionButton;
    public final TextView ageText;
    public final FlexboxLayout badgesLayout;
    /**
     * The top, middle and bottom guidelines are stored like any other view, though a Guideline
     * only positions other views.
     */
    public final Guideline bottomGuideline;
    public final ConstraintLayout container;
    public final TextView descriptionText;
    public final LinearLayout detailsLayout;
    public final TextView distanceText;
    public final View divider;
    public final TextView extraText;
    public final TextView formText;
    public final AppCompatImageView iconImage;
    public final TextView locationText;
    public final Guideline middleGuideline;
    public final TextView oddsText;
    public final ImageView photoImage;
    public final TextView priceText;
    /**
     * Not a constructor argument, so it is null until setRide stores a ride, and getRide can
     * return null.
     */
    protected Ride ride;
    public final TextView rideNameText;
    public final TextView statusText;
    public final TextView tagText;
    public final FlexboxLayout tagsLayout;
    public final TextView timeText;
    public final AppCompatTextView titleText;
    public final Guideline topGuideline;

    /**
     * Twenty-four views are passed in this order, which differs from the field order. Many share a
     * type, such as the twelve TextViews, three Guidelines or two FlexboxLayouts, so two swapped
     * arguments of one type compile and bind the wrong view.
     */
    protected RideBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView ageText,
                          View divider, TextView descriptionText, TextView distanceText, TextView extraText,
                          Guideline bottomGuideline, Guideline middleGuideline, TextView formText,
                          FlexboxLayout badgesLayout, TextView locationText, LinearLayout detailsLayout,
                          TextView oddsText, TextView priceText, Button actionButton, TextView rideNameText,
                          ConstraintLayout container, TextView statusText, FlexboxLayout tagsLayout,
                          AppCompatTextView titleText, AppCompatImageView iconImage, Guideline topGuideline,
                          ImageView photoImage, TextView tagText, TextView timeText) {
        // Only the first three arguments go to ViewDataBinding; the local field count tells it how
        // many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.ageText = ageText;
        this.badgesLayout = badgesLayout;
        this.bottomGuideline = bottomGuideline;
        this.container = container;
        this.descriptionText = descriptionText;
        this.detailsLayout = detailsLayout;
        this.distanceText = distanceText;
        this.divider = divider;
        this.extraText = extraText;
        this.formText = formText;
        this.iconImage = iconImage;
        this.locationText = locationText;
        this.middleGuideline = middleGuideline;
        this.oddsText = oddsText;
        this.photoImage = photoImage;
        this.priceText = priceText;
        this.rideNameText = rideNameText;
        this.statusText = statusText;
        this.tagText = tagText;
        this.tagsLayout = tagsLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
    }

    public abstract void setRide(Ride ride);

    @Nullable
    public Ride getRide() {
        return ride;
    }
}
