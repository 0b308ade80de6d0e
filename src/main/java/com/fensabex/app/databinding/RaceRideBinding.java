/*
 * Base binding for a race entry that pairs a race header (icon, title, subtitle, time and arrow)
 * with an embedded ride row that has its own RideBinding4. Race and Ride are stored in protected
 * fields that are set through abstract setters and read back by nullable getters.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Race;
import com.fensabex.app.model.Ride;

public abstract class RaceRideBinding
        extends ViewDataBinding {

    protected Race mRace;
    protected Ride mRide;

    public final View backgroundView;
    public final TextView timeText;
    public final Guideline startGuideline;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ImageView iconImage;
    public final ImageView arrowImage;
    /**
     * Binding of the included ride layout, so the ride row's views are reached through this object
     * rather than as fields of this class.
     */
    public final RideBinding4 rideItemBinding;

    /**
     * Arguments come in a different order from the fields: background view, icon, title, nested
     * ride binding, guideline, subtitle, arrow, then time text. Each is stored by position.
     */
    protected RaceRideBinding(Object obj, View view, int i,
                              View view2,
                              ImageView imageView,
                              AppCompatTextView titleText,
                              RideBinding4 rideBinding4,
                              Guideline guideline,
                              AppCompatTextView subtitleText,
                              ImageView arrowImage,
                              TextView timeText) {
        super(obj, view, i);
        this.backgroundView = view2;

        this.iconImage = imageView;
        this.titleText = titleText;
        this.rideItemBinding = rideBinding4;
        this.startGuideline = guideline;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.timeText = timeText;
    }

    public abstract void setRace(Race race);

    public abstract void setRide(Ride ride);

    @Nullable
    public Race getRace() {
        return mRace;
    }

    @Nullable
    public Ride getRide() {
        return mRide;
    }
}
