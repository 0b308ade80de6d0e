/*
 * Holds typed references to the views of a match summary screen: team names, score, time, venue
 * and status text, two RecyclerViews for events and incidents, a loading bar, a swipe-to-refresh
 * container, and several layouts and dividers. Beside the views it keeps two binding variables: a
 * SummaryViewModel with an abstract setter, and a Match that has only a getter here. All view
 * fields are public final and set once in the constructor, so other code can reach them directly.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.footballUi.details.summary.SummaryViewModel;
import com.fensabex.app.model.Match;

public abstract class MatchSummaryBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.recyclerview.widget.RecyclerView eventList;
    public final androidx.appcompat.widget.AppCompatTextView homeTeamName;
    public final androidx.appcompat.widget.AppCompatTextView awayTeamName;
    public final View dividerView;
    public final androidx.appcompat.widget.AppCompatTextView scoreText;
    public final androidx.recyclerview.widget.RecyclerView incidentList;
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    public final ProgressBar loadingBar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatTextView venueText;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    /**
     * Protected so the subclass's setter can fill it; it is null until then.
     */
    protected SummaryViewModel mSummaryViewModel;
    /**
     * Unlike mSummaryViewModel, this field has no setter declared in this class, so getMatch stays
     * null unless a subclass writes it.
     */
    protected Match mMatch;

    /**
     * The parameters arrive in the same order as the fields are declared. ViewDataBinding gets the
     * component, the root and the count of observable fields, and each view is stored as given.
     */
    protected MatchSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.recyclerview.widget.RecyclerView eventList
        , androidx.appcompat.widget.AppCompatTextView homeTeamName
        , androidx.appcompat.widget.AppCompatTextView awayTeamName, View dividerView
        , androidx.appcompat.widget.AppCompatTextView scoreText
        , androidx.recyclerview.widget.RecyclerView incidentList
        , androidx.appcompat.widget.AppCompatTextView timeText, ProgressBar loadingBar
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.AppCompatTextView statusText
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatTextView venueText, View topDivider
        , View middleDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.eventList = eventList;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.dividerView = dividerView;
        this.scoreText = scoreText;
        this.incidentList = incidentList;
        this.timeText = timeText;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.venueText = venueText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Abstract; the subclass defines how the view model is stored and how the views are refreshed.
     */
    public abstract void setSummaryViewModel(SummaryViewModel SummaryViewModel);

    @Nullable
    public SummaryViewModel getSummaryViewModel() {
        return mSummaryViewModel;
    }

    @Nullable
    public Match getMatch() {
        return mMatch;
    }
}
