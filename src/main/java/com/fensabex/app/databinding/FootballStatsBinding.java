/*
 * Holds the views of a football match statistics screen. These are paired home and away texts for
 * goals, shots, possession, passes, accuracy, saves, corners, fouls, offsides and cards, plus
 * progress bars, empty, error and refresh views. A concrete subclass supplies the views through
 * the constructor and implements setViewModel. getViewModel returns what was stored, or null
 * before that. Filling the texts and bars from StatsViewModel is not done here, so this class only
 * fixes which view each field points to.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.footballUi.details.stats.StatsViewModel;

/**
 * Data binding support class.
 */
public abstract class FootballStatsBinding extends ViewDataBinding {
    /**
     * Fields are declared roughly alphabetically, not in constructor order, so wire a subclass by
     * the constructor parameter list.
     */
    public final TextView awayAccuracyText;
    public final ProgressBar awayPossessionBar;
    public final TextView awayCornersText;
    public final TextView awayFoulsText;
    public final TextView awayGoalsText;
    public final TextView awayNameText;
    public final TextView awayOffsidesText;
    public final TextView emptyText;
    public final TextView errorText;
    public final TextView awayPassesText;
    public final TextView awayPossessionText;
    public final TextView awayRedText;
    public final TextView awaySavesText;
    public final TextView awayShotsOnText;
    public final TextView awayShotsText;
    public final TextView awayYellowText;
    public final TextView homeAccuracyText;
    /**
     * Possession has a ProgressBar per side next to its text; the only other bar field is
     * homeOffsideBar.
     */
    public final ProgressBar homePossessionBar;
    public final TextView homeCornersText;
    public final TextView homeFoulsText;
    public final TextView homeYellowText;
    public final TextView homeGoalsText;
    public final TextView homeNameText;
    public final ProgressBar homeOffsideBar;
    public final TextView homeOffsidesText;
    public final TextView homePassesText;
    public final TextView homePossessionText;
    public final TextView homeRedText;
    public final TextView homeSavesText;
    public final TextView homeShotsOnText;
    public final TextView homeShotsText;
    /**
     * SwipeRefreshLayout around the content; this class registers no refresh listener on it.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final View sectionDividerOne;
    public final View sectionDividerTwo;
    /**
     * Null until a setViewModel implementation stores a model.
     */
    protected StatsViewModel viewModel;

    public abstract void setViewModel(StatsViewModel statsViewModel);

    /**
     * Takes 34 views in a fixed order: the away views first, then the two section dividers, then
     * the home views, then the two yellow-card texts, the refresh layout and the empty and error
     * messages. Each value is stored as given, without null checks.
     */
    protected FootballStatsBinding(Object bindingComponent, View root, int localFieldsCount, TextView awayAccuracyText, TextView awayNameText, TextView awayGoalsText, TextView awayOffsidesText, TextView awayPossessionText, ProgressBar awayPossessionBar, TextView awayPassesText, TextView awayShotsText, TextView awayShotsOnText, TextView awaySavesText, TextView awayCornersText, TextView awayFoulsText, TextView awayRedText, View sectionDividerOne, View sectionDividerTwo, TextView homeShotsText, TextView homeShotsOnText, TextView homeSavesText, TextView homeFoulsText, TextView homeOffsidesText, ProgressBar homePossessionBar, TextView homePossessionText, TextView homePassesText, TextView homeNameText, TextView homeGoalsText, TextView homeCornersText, ProgressBar homeOffsideBar, TextView homeAccuracyText, TextView homeRedText, TextView homeYellowText, TextView awayYellowText, SwipeRefreshLayout refreshLayout, TextView emptyText, TextView errorText) {
        super(bindingComponent, root, localFieldsCount);
        this.awayAccuracyText = awayAccuracyText;
        this.awayNameText = awayNameText;
        this.awayGoalsText = awayGoalsText;
        this.awayOffsidesText = awayOffsidesText;
        this.awayPossessionText = awayPossessionText;
        this.awayPossessionBar = awayPossessionBar;
        this.awayPassesText = awayPassesText;
        this.awayShotsText = awayShotsText;
        this.awayShotsOnText = awayShotsOnText;
        this.awaySavesText = awaySavesText;
        this.awayCornersText = awayCornersText;
        this.awayFoulsText = awayFoulsText;
        this.awayRedText = awayRedText;
        this.sectionDividerOne = sectionDividerOne;
        this.sectionDividerTwo = sectionDividerTwo;
        this.homeShotsText = homeShotsText;
        this.homeShotsOnText = homeShotsOnText;
        this.homeSavesText = homeSavesText;
        this.homeFoulsText = homeFoulsText;
        this.homeOffsidesText = homeOffsidesText;
        this.homePossessionBar = homePossessionBar;
        this.homePossessionText = homePossessionText;
        this.homePassesText = homePassesText;
        this.homeNameText = homeNameText;
        this.homeGoalsText = homeGoalsText;
        this.homeCornersText = homeCornersText;
        this.homeOffsideBar = homeOffsideBar;
        this.homeAccuracyText = homeAccuracyText;
        this.homeRedText = homeRedText;
        this.homeYellowText = homeYellowText;
        this.awayYellowText = awayYellowText;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    @Nullable
    public StatsViewModel getViewModel() {
        return viewModel;
    }
}
