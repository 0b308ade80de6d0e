/*
 * Abstract binding holder for one matched-race row. The constructor passes the binding component,
 * root and field count to ViewDataBinding, then stores twelve view references. A subclass
 * implements setMatchedRace to push the model into those views. getMatchedRace returns the stored
 * value.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.MatchedRace;

/**
 * Holds the views of a My Stable results row, bound from matchedRace.
 */
public abstract class MatchedRaceBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView chevron;
    @NonNull
    public final TextView fullResult;
    @NonNull
    public final TextView raceNameText;
    @NonNull
    public final TextView distanceText;
    /**
     * A plain View, like topDivider, used only as a separator, so it is typed as View rather than
     * a widget.
     */
    @NonNull
    public final View middleDivider;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView statusText;

    /**
     * Written by the subclass's setMatchedRace; it stays null until a race is set.
     */
    @Bindable
    protected MatchedRace matchedRace;

    /**
     * Nine of these parameters are TextViews and two are plain Views, so an argument passed out of
     * order compiles silently and binds text to the wrong view. The order here must match the
     * subclass's call.
     */
    protected MatchedRaceBinding2(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView chevron, TextView fullResult, TextView raceNameText, TextView distanceText
        , View middleDivider, TextView timeText, TextView priceText, TextView actionText
        , TextView detailText, TextView dateText, View topDivider, TextView statusText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chevron = chevron;
        this.fullResult = fullResult;
        this.raceNameText = raceNameText;
        this.distanceText = distanceText;
        this.middleDivider = middleDivider;
        this.timeText = timeText;
        this.priceText = priceText;
        this.actionText = actionText;
        this.detailText = detailText;
        this.dateText = dateText;
        this.topDivider = topDivider;
        this.statusText = statusText;
    }

    /**
     * Abstract; null is allowed, and what a null race shows is decided by the subclass.
     */
    public abstract void setMatchedRace(@Nullable MatchedRace matchedRace);

    @Nullable
    public MatchedRace getMatchedRace() {
        return matchedRace;
    }
}
