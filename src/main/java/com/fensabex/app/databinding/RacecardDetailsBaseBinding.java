/*
 * Holds references to the 23 views of a greyhound race card detail screen, including texts, two
 * lists, a refresh layout, a scroll container, a progress bar and a guideline, together with the
 * GreyhoundRaceCardViewModel they show. A subclass supplies every view through the constructor and
 * implements setRacecardDetails. getRacecardDetails only returns the stored field.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundRaceCardViewModel;

public abstract class RacecardDetailsBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView damText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView formList;
    @NonNull
    public final TextView formText;
    @NonNull
    public final Guideline splitGuideline;
    @NonNull
    public final TextView jockeyText;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final TextView ownerText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView runnersList;
    @NonNull
    public final TextView sireText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView trainerText;
    @NonNull
    public final TextView trapText;
    @NonNull
    public final TextView weightText;
    // variables
    protected GreyhoundRaceCardViewModel racecardDetails;

    /**
     * The parameter order differs from the field order: refreshLayout, splitGuideline, loadingBar
     * and headerContainer come straight after footerText. A subclass must follow this parameter
     * order, because most parameters are TextView, so a swap still compiles but places the wrong
     * view in a field.
     */
    protected RacecardDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView ageText
        , TextView damText
        , TextView distanceText
        , TextView emptyText
        , TextView errorText
        , TextView footerText
        , SwipeRefreshLayout refreshLayout
        , Guideline splitGuideline
        , ProgressBar loadingBar
        , LinearLayout headerContainer
        , RecyclerView formList
        , TextView formText
        , TextView jockeyText
        , TextView nameText
        , TextView ownerText
        , TextView sireText
        , TextView statusText
        , RecyclerView runnersList
        , NestedScrollView scrollContainer
        , TextView timeText
        , TextView trainerText
        , TextView trapText
        , TextView weightText
    ) {
        // The base ViewDataBinding is set up first, so each view field is assigned only after the
        // root and the binding component are in place.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageText = ageText;
        this.damText = damText;
        this.distanceText = distanceText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.footerText = footerText;
        this.refreshLayout = refreshLayout;
        this.splitGuideline = splitGuideline;
        this.loadingBar = loadingBar;
        this.headerContainer = headerContainer;
        this.formList = formList;
        this.formText = formText;
        this.jockeyText = jockeyText;
        this.nameText = nameText;
        this.ownerText = ownerText;
        this.sireText = sireText;
        this.statusText = statusText;
        this.runnersList = runnersList;
        this.scrollContainer = scrollContainer;
        this.timeText = timeText;
        this.trainerText = trainerText;
        this.trapText = trapText;
        this.weightText = weightText;
    }
    /**
     * getRacecardDetails reads only racecardDetails, so an implementation that does not assign
     * that field leaves the getter returning null.
     */
    public abstract void setRacecardDetails(@Nullable GreyhoundRaceCardViewModel RacecardDetails);

    @Nullable
    public GreyhoundRaceCardViewModel getRacecardDetails() {
        return racecardDetails;
    }
}
