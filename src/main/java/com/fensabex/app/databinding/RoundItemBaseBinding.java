/*
 * Holds the ten views of a round list item and three bound values: roundName, round and
 * competitionName. A subclass passes the views through the constructor and assigns the values, and
 * each getter returns its field as stored, which is null before the first set.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Round;

public abstract class RoundItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView competitionLabel;
    @NonNull
    public final View competitionNameDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameLabel;
    @NonNull
    public final View nameSeparator;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final ImageView resultChevron;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View topSeparator;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    protected String roundName;
    protected Round round;
    protected String competitionName;

    /**
     * The parameter order differs from the field order. A subclass must pass mapped views in
     * exactly this sequence, because the four plain View parameters would accept each other's
     * views without a compile error.
     */
    protected RoundItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView nameLabel
        , TextView competitionLabel
        , android.view.View competitionNameDivider
            , androidx.constraintlayout.widget.Guideline middleGuideline
        , android.view.View nameSeparator
            , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageView resultChevron
        , TextView resultText
        , android.view.View topDivider
        , android.view.View topSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.competitionLabel = competitionLabel;
        this.competitionNameDivider = competitionNameDivider;
        this.middleGuideline = middleGuideline;
        this.nameSeparator = nameSeparator;
        this.recyclerView = recyclerView;
        this.resultChevron = resultChevron;
        this.resultText = resultText;
        this.topDivider = topDivider;
        this.topSeparator = topSeparator;
    }

    @Nullable
    public String getRoundName() {
        return roundName;
    }

    @Nullable
    public Round getRound() {
        return round;
    }

    @Nullable
    public String getCompetitionName() {
        return competitionName;
    }
}
