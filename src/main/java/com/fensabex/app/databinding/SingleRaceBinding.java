/*
 * Abstract data-binding holder for the racecard screen. The constructor hands the binding
 * component, root and field count to ViewDataBinding and stores nineteen view references. These
 * are the header texts, the two included-layout bindings, the loading, error and content
 * containers, two recycler lists, the sort controls and a view-stub proxy. A subclass implements
 * setSingleRace to feed the SingleRaceViewModel into them. Callers reach the views through the
 * public final fields.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.TextViewSpinner;
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel;

/**
 * Holds the views of a racecard: the race header, the included betting forecast and prize
 * breakdown, the rides and non-runner lists, previous winners and the verdict stub.
 */
public abstract class SingleRaceBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    /**
     * The binding of an included layout rather than a View, so its own views are reached through
     * this object.
     */
    @NonNull
    public final RaceDetailsBinding bettingForecast;
    @NonNull
    public final LinearLayout previousWinnersLayout;
    @NonNull
    public final TextView lastWinnersTextView;
    /**
     * loadingLayout, errorLayout and contentLayout are separate containers, so the screen's states
     * can be shown one at a time by changing their visibility.
     */
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout errorLayout;
    /**
     * runnersList and resultsList are separate RecyclerViews, and each needs its own layout
     * manager and adapter.
     */
    @NonNull
    public final RecyclerView runnersList;
    @NonNull
    public final TextView nonRunnersTextView;
    /**
     * A RaceDetailsBinding3, a different binding type from bettingForecast's RaceDetailsBinding,
     * so the two cannot be swapped.
     */
    @NonNull
    public final RaceDetailsBinding3 prizeBreakdown;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final TextViewSpinner spinner;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout sortBox;
    /**
     * ViewStubProxy holds the stub until it is inflated; its root view and binding are only
     * available after inflation.
     */
    @NonNull
    public final ViewStubProxy verdictStub;

    @Bindable
    protected SingleRaceViewModel singleRace;

    /**
     * Positional: many parameters share a type (TextView, LinearLayout, RecyclerView), so a
     * misordered subclass call compiles and stores the wrong view in a field.
     */
    protected SingleRaceBinding(Object bindingComponent, View root, int localFieldCount
        , TextView title, RaceDetailsBinding bettingForecast, LinearLayout previousWinnersLayout
        , TextView lastWinnersTextView, LinearLayout loadingLayout, ProgressBar progressBar
        , LinearLayout errorLayout, RecyclerView runnersList, TextView nonRunnersTextView
        , RaceDetailsBinding3 prizeBreakdown, TextView countText, ConstraintLayout contentLayout
        , TextView dateText, SwipeRefreshLayout refreshLayout, RecyclerView resultsList
        , TextViewSpinner spinner, NestedScrollView scrollView, LinearLayout sortBox
        , ViewStubProxy verdictStub
        ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.bettingForecast = bettingForecast;
        this.previousWinnersLayout = previousWinnersLayout;
        this.lastWinnersTextView = lastWinnersTextView;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.runnersList = runnersList;
        this.nonRunnersTextView = nonRunnersTextView;
        this.prizeBreakdown = prizeBreakdown;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.refreshLayout = refreshLayout;
        this.resultsList = resultsList;
        this.spinner = spinner;
        this.scrollView = scrollView;
        this.sortBox = sortBox;
        this.verdictStub = verdictStub;
    }

    /**
     * Abstract; null is accepted, and the subclass chooses how the views react.
     */
    public abstract void setSingleRace(@Nullable SingleRaceViewModel singleRace);

    @Nullable
    public SingleRaceViewModel getSingleRace() {
        return singleRace;
    }
}
