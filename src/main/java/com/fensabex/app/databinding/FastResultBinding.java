/*
 * Holds direct references to the views of a race result card, along with the FastResult model the
 * layout is bound to, so callers can reach the views without lookups. A concrete subclass supplies
 * the views through the protected constructor and implements setFastResult. The getter then
 * reports whatever model is stored. The class binds nothing itself: it only keeps what it is
 * given, so any text or visibility changes come from the subclass or from callers using the public
 * view fields.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.FastResult;

/**
 * Data binding support class.
 */
public abstract class FastResultBinding extends ViewDataBinding {
    /**
     * Last model given to the binding. It starts null and only code with access to this protected
     * field assigns it, so getFastResult reports null until then.
     */
    protected FastResult fastResult;
    /**
     * Each view field is public and final, fixed at construction and readable by any caller. The
     * view stored here is the one passed in the bottomDivider position, not the root handed to the
     * superclass.
     */
    public final View root;
    public final ImageView flagImage;
    public final ConstraintLayout headerLayout;
    public final TextView raceNameText;
    public final TextView raceTimeText;
    public final TextView distanceText;
    public final TextView goingText;
    public final TextView trackText;
    public final ConstraintLayout resultLayout;
    public final TextView winnerText;
    public final Guideline dividerGuideline;
    /**
     * The first two placings have a row and an image; the third placing has only its text views
     * and a divider.
     */
    public final LinearLayout firstPlaceRow;
    public final LinearLayout secondPlaceRow;
    public final ImageView firstPlaceImage;
    public final TextView firstPlaceName;
    public final TextView firstPlaceOdds;
    public final TextView firstPlaceJockey;
    public final TextView firstPlaceTrainer;
    public final ImageView secondPlaceImage;
    public final TextView secondPlaceName;
    public final TextView secondPlaceOdds;
    public final TextView secondPlaceJockey;
    public final TextView secondPlaceTrainer;
    public final TextView thirdPlaceName;
    public final TextView thirdPlaceOdds;
    public final TextView thirdPlaceJockey;
    public final TextView thirdPlaceTrainer;
    public final View thirdPlaceDivider;
    public final TextView sectionTitleText;
    public final TextView sectionValueText;
    public final TextView footerText;
    public final TextView footerValueText;
    public final TextView commentText;
    public final TextView timeText;
    public final TextView extraOneText;
    public final TextView extraTwoText;
    public final TextView extraThreeText;
    public final TextView extraFourText;
    public final TextView extraFiveText;
    public final TextView extraSixText;

    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order.
     * localFieldsCount tells the superclass how many observable fields it will track. No argument
     * is null-checked, so a missing view is stored as null and fails only when it is later used.
     */
    protected FastResultBinding(Object bindingComponent, View root, int localFieldsCount, View bottomDivider, ImageView flagImage, ConstraintLayout headerLayout, TextView raceNameText, TextView raceTimeText, TextView distanceText, TextView goingText, TextView trackText, ConstraintLayout resultLayout, TextView winnerText, Guideline dividerGuideline, LinearLayout firstPlaceRow, LinearLayout secondPlaceRow, ImageView firstPlaceImage, TextView firstPlaceName, TextView firstPlaceOdds, TextView firstPlaceJockey, TextView firstPlaceTrainer, ImageView secondPlaceImage, TextView secondPlaceName, TextView secondPlaceOdds, TextView secondPlaceJockey, TextView secondPlaceTrainer, TextView thirdPlaceName, TextView thirdPlaceOdds, TextView thirdPlaceJockey, TextView thirdPlaceTrainer, View thirdPlaceDivider, TextView sectionTitleText, TextView sectionValueText, TextView footerText, TextView footerValueText, TextView commentText, TextView timeText, TextView extraOneText, TextView extraTwoText, TextView extraThreeText, TextView extraFourText, TextView extraFiveText, TextView extraSixText) {
        // The superclass is initialised with the layout root before any view field is assigned.
        super(bindingComponent, root, localFieldsCount);
        this.root = bottomDivider;
        this.flagImage = flagImage;
        this.headerLayout = headerLayout;
        this.raceNameText = raceNameText;
        this.raceTimeText = raceTimeText;
        this.distanceText = distanceText;
        this.goingText = goingText;
        this.trackText = trackText;
        this.resultLayout = resultLayout;
        this.winnerText = winnerText;
        this.dividerGuideline = dividerGuideline;
        this.firstPlaceRow = firstPlaceRow;
        this.secondPlaceRow = secondPlaceRow;
        this.firstPlaceImage = firstPlaceImage;
        this.firstPlaceName = firstPlaceName;
        this.firstPlaceOdds = firstPlaceOdds;
        this.firstPlaceJockey = firstPlaceJockey;
        this.firstPlaceTrainer = firstPlaceTrainer;
        this.secondPlaceImage = secondPlaceImage;
        this.secondPlaceName = secondPlaceName;
        this.secondPlaceOdds = secondPlaceOdds;
        this.secondPlaceJockey = secondPlaceJockey;
        this.secondPlaceTrainer = secondPlaceTrainer;
        this.thirdPlaceName = thirdPlaceName;
        this.thirdPlaceOdds = thirdPlaceOdds;
        this.thirdPlaceJockey = thirdPlaceJockey;
        this.thirdPlaceTrainer = thirdPlaceTrainer;
        this.thirdPlaceDivider = thirdPlaceDivider;
        this.sectionTitleText = sectionTitleText;
        this.sectionValueText = sectionValueText;
        this.footerText = footerText;
        this.footerValueText = footerValueText;
        this.commentText = commentText;
        this.timeText = timeText;
        this.extraOneText = extraOneText;
        this.extraTwoText = extraTwoText;
        this.extraThreeText = extraThreeText;
        this.extraFourText = extraFourText;
        this.extraFiveText = extraFiveText;
        this.extraSixText = extraSixText;
    }

    /**
     * Abstract: how a new model is stored and reflected in the views is left to the concrete
     * subclass.
     */
    public abstract void setFastResult(FastResult fastResult);

    /**
     * Nullable because the field starts null and is only filled by an assignment from elsewhere.
     */
    @Nullable
    public FastResult getFastResult() {
        return fastResult;
    }
}
