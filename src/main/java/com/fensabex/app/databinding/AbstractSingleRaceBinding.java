/*
 * Base for a single race screen binding, the largest here: it gathers the scroll view, three
 * recycler lists, many text views, loading and refresh views, two nested race-details bindings and
 * two view stubs. It also keeps the bound SingleRaceViewModel in a bindable field. A subclass
 * passes every view through the constructor in a fixed parameter order, and the constructor
 * assigns each to a final field. The order matters because fields are matched by position, and
 * many share the TextView or RecyclerView type.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel;

public abstract class AbstractSingleRaceBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView raceList;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * headerLayout and raceDetailsLayout are themselves bindings for nested layouts, so their own
     * views and variables are reached through them; raceDetailsLayout is typed as the abstract
     * base and may be null.
     */
    @NonNull
    public final RaceDetailsBinding4 headerLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * A ViewStubProxy wraps a ViewStub whose inflated view and binding exist only after the stub
     * is inflated, so read them through the proxy and check before use.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy firstIncludedLayout;
    @NonNull
    public final RecyclerView runnersList;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView trackText;
    @NonNull
    public final TextView goingText;
    @Nullable
    public final AbstractRaceDetailsBinding raceDetailsLayout;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView prizeText;
    @NonNull
    public final RecyclerView formList;
    @NonNull
    public final NestedScrollView raceScrollView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final androidx.databinding.ViewStubProxy secondIncludedLayout;
    @NonNull
    public final TextView raceNameText;
    @Bindable
    protected SingleRaceViewModel viewModel;

    /**
     * Swapping two same-typed arguments, such as trackText and goingText, still compiles but puts
     * each view in the wrong field.
     */
    protected AbstractSingleRaceBinding(Object bindingComponent, View root, int localFieldCount
        , @Nullable RecyclerView raceList
        , @Nullable View loadingView
        , @Nullable TextView titleText
        , @Nullable LinearLayout infoLayout
        , @Nullable RaceDetailsBinding4 headerLayout
        , @Nullable SwipeRefreshLayout swipeRefreshLayout
        , @Nullable ProgressBar progressBar
        , @Nullable androidx.databinding.ViewStubProxy firstIncludedLayout
        , @Nullable RecyclerView runnersList
        , @Nullable View dividerView
        , @Nullable TextView trackText
        , @Nullable TextView goingText
        , @Nullable AbstractRaceDetailsBinding raceDetailsLayout
        , @Nullable TextView distanceText
        , @Nullable TextView prizeText
        , @Nullable RecyclerView formList
        , @Nullable NestedScrollView raceScrollView
        , @Nullable TextView timeText
        , @Nullable androidx.databinding.ViewStubProxy secondIncludedLayout
        , @Nullable TextView raceNameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.raceList = raceList;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.headerLayout = headerLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.progressBar = progressBar;
        this.firstIncludedLayout = firstIncludedLayout;
        this.runnersList = runnersList;
        this.dividerView = dividerView;
        this.trackText = trackText;
        this.goingText = goingText;
        this.raceDetailsLayout = raceDetailsLayout;
        this.distanceText = distanceText;
        this.prizeText = prizeText;
        this.formList = formList;
        this.raceScrollView = raceScrollView;
        this.timeText = timeText;
        this.secondIncludedLayout = secondIncludedLayout;
        this.raceNameText = raceNameText;
    }
    /**
     * A subclass implements this to store the view model; getViewModel returns whatever it last
     * stored, or null.
     */
    public abstract void setViewModel(@Nullable SingleRaceViewModel ViewModel);

    @Nullable
    public SingleRaceViewModel getViewModel() {
        return viewModel;
    }
}
