/*
 * Base binding for one runner in a race result, with text views for position, horse, jockey, odds,
 * trainer, time, distance and weight plus a middle guideline. A RunResult and a highlight flag sit
 * in protected fields that the getters return unchanged; both are null until assigned.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RunResult;

public abstract class RunResultBinding3
        extends ViewDataBinding {

    protected RunResult mRunResult;
    protected Boolean mHighlighted;

    public final TextView positionText;
    public final TextView horseNameText;
    public final TextView jockeyText;
    public final TextView oddsText;
    public final TextView trainerText;
    public final TextView timeText;
    public final TextView distanceText;
    public final Guideline midGuideline;
    public final TextView weightText;

    /**
     * The four generically named TextView parameters are assigned by position: the fifth TextView
     * argument is the time, then distance, weight and trainer.
     */
    protected RunResultBinding3(Object obj, View view, int i,
                                TextView positionText,
                                TextView horseNameText,
                                TextView jockeyText,
                                TextView oddsText,
                                Guideline midGuideline,
                                TextView textView5,
                                TextView textView6,
                                TextView textView7,
                                TextView textView8) {
        super(obj, view, i);
        this.positionText = positionText;
        this.horseNameText = horseNameText;
        this.jockeyText = jockeyText;
        this.oddsText = oddsText;
        this.midGuideline = midGuideline;
        this.timeText = textView5;
        this.distanceText = textView6;
        this.weightText = textView7;
        this.trainerText = textView8;
    }

    @Nullable
    public RunResult getRunResult() {
        return mRunResult;
    }

    @Nullable
    public Boolean getHighlighted() {
        return mHighlighted;
    }
}
