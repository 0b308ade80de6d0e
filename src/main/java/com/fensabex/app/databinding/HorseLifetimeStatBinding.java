/*
 * Base binding for a row of a horse's lifetime statistics, holding twenty-three text views plus a
 * guideline, a divider and a button. Five bindable values (race count, result, horse name,
 * lifetime stat and course name) sit in protected fields. A subclass fills them through the
 * abstract setters and reads them when it binds views. Each getter returns its field as it stands,
 * so it yields null until the subclass has written that field.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.HorseLifetimeStat;
import com.fensabex.app.model.Result;

public abstract class HorseLifetimeStatBinding
        extends ViewDataBinding {

    /**
     * Protected so the subclass that implements the setters can assign these before it rebinds.
     */
    protected Integer mRaceCount;
    protected Result mResult;
    protected String mHorseName;
    protected HorseLifetimeStat mLifetimeStat;
    protected String mCourseName;

    public final TextView positionText;
    public final TextView blinkersText;
    public final TextView nameText;
    public final TextView ageText;
    public final TextView sexText;
    public final TextView colourText;
    public final View divider;

    public final TextView sireText;
    public final TextView damText;
    public final TextView wonCountText;
    public final TextView placedCountText;
    public final TextView runCountText;
    public final Guideline statsGuideline;
    public final TextView prizeMoneyText;
    public final TextView bestTimeText;
    public final TextView ratingText;
    public final Button detailsButton;
    public final TextView formText;
    public final TextView raceCountText;
    public final TextView headgearText;
    public final TextView lastRaceDateText;
    public final TextView distanceText;
    public final TextView courseText;
    public final TextView trainerText;
    public final TextView weightText;
    public final TextView goingText;

    /**
     * Views are matched by position, and this order differs from the field declarations. The
     * guideline sits between the placed-count and run-count texts, the divider follows the
     * best-time text, and the button comes just before the weight and going texts. A caller must
     * follow this signature exactly or views end up in the wrong fields.
     */
    protected HorseLifetimeStatBinding(Object obj, View view, int i,
                                       TextView positionText,
                                       TextView blinkersText,
                                       TextView nameText,
                                       TextView ageText,
                                       TextView sexText,
                                       TextView colourText,
                                       TextView sireText,
                                       TextView damText,
                                       TextView wonCountText,
                                       TextView placedCountText,
                                       Guideline statsGuideline,
                                       TextView runCountText,
                                       TextView prizeMoneyText,
                                       TextView bestTimeText,
                                       View divider,
                                       TextView ratingText,
                                       TextView formText,
                                       TextView raceCountText,
                                       TextView headgearText,
                                       TextView lastRaceDateText,
                                       TextView distanceText,
                                       TextView courseText,
                                       TextView trainerText,
                                       Button detailsButton,
                                       TextView weightText,
                                       TextView goingText) {
        // The third argument goes to ViewDataBinding as the number of observable local fields the
        // subclass will track.
        super(obj, view, i);
        this.positionText = positionText;
        this.blinkersText = blinkersText;
        this.nameText = nameText;
        this.ageText = ageText;
        this.sexText = sexText;
        this.colourText = colourText;
        this.sireText = sireText;
        this.damText = damText;
        this.wonCountText = wonCountText;
        this.placedCountText = placedCountText;
        this.statsGuideline = statsGuideline;
        this.runCountText = runCountText;
        this.prizeMoneyText = prizeMoneyText;
        this.bestTimeText = bestTimeText;
        this.divider = divider;

        this.ratingText = ratingText;
        this.formText = formText;
        this.raceCountText = raceCountText;
        this.headgearText = headgearText;
        this.lastRaceDateText = lastRaceDateText;
        this.distanceText = distanceText;
        this.courseText = courseText;
        this.trainerText = trainerText;
        this.detailsButton = detailsButton;
        this.weightText = weightText;
        this.goingText = goingText;
    }

    public abstract void setRaceCount(Integer raceCount);

    public abstract void setResult(Result form);

    public abstract void setHorseName(String horseName);

    public abstract void setLifetimeStat(HorseLifetimeStat horseStats);

    public abstract void setCourseName(String courseName);

    /**
     * The getters read the protected fields directly and run no logic of their own, so they
     * reflect only what the implementing setters stored.
     */
    @Nullable
    public Integer getRaceCount() {
        return mRaceCount;
    }

    @Nullable
    public Result getResult() {
        return mResult;
    }

    @Nullable
    public String getHorseName() {
        return mHorseName;
    }

    @Nullable
    public HorseLifetimeStat getLifetimeStat() {
        return mLifetimeStat;
    }

    @Nullable
    public String getCourseName() {
        return mCourseName;
    }
}
