/*
 * Holds the seventeen views of a race details layout and the RaceDetails value bound to them. A
 * concrete subclass passes the views to the constructor and implements setRaceDetails, and
 * getRaceDetails returns whatever that subclass last stored in raceDetails.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RaceDetails;

public abstract class RaceDetailsBinding4 extends ViewDataBinding {

    public final TextView ageText;
    public final TextView classText;
    public final TextView distanceText;
    public final TextView formText;
    public final TextView goingText;
    public final View divider;
    public final Guideline guideline;
    public final TextView jockeyText;
    public final TextView nameText;
    public final TextView ownerText;
    public final TextView positionText;
    public final TextView prizeText;
    public final TextView ratingText;
    protected RaceDetails raceDetails;
    public final TextView raceNumber;
    public final TextView timeText;
    public final TextView trainerText;
    public final TextView weightText;

    /**
     * The parameters follow a different order from the field declarations, so a subclass must pass
     * its views in this parameter sequence or they land in the wrong fields.
     */
    protected RaceDetailsBinding4(Object bindingComponent, View root, int localFieldCount
        , TextView raceNumber
        , View divider
        , TextView positionText
        , TextView nameText
        , Guideline guideline
        , TextView timeText
        , TextView distanceText
        , TextView goingText
        , TextView classText
        , TextView prizeText
        , TextView trainerText
        , TextView jockeyText
        , TextView ownerText
        , TextView weightText
        , TextView ageText
        , TextView formText
        , TextView ratingText
    ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.ageText = ageText;
        this.classText = classText;
        this.distanceText = distanceText;
        this.formText = formText;
        this.goingText = goingText;
        this.divider = divider;
        this.guideline = guideline;
        this.jockeyText = jockeyText;
        this.nameText = nameText;
        this.ownerText = ownerText;
        this.positionText = positionText;
        this.prizeText = prizeText;
        this.ratingText = ratingText;
        this.raceNumber = raceNumber;
        this.timeText = timeText;
        this.trainerText = trainerText;
        this.weightText = weightText;
    }
    public abstract void setRaceDetails(RaceDetails raceDetails);

    /**
     * Returns null until a subclass stores a value.
     */
    @Nullable
    public RaceDetails getRaceDetails() {
        return raceDetails;
    }
}
