/*
 * Holds references to a match details screen's views: an app bar, header, info, status and score
 * texts, a TabLayout with a ViewPager, a card with button and action texts, and three dividers. It
 * also holds three bindable values: a Match, a title string and a MatchDetailsViewModel. A
 * concrete subclass passes the views to the protected constructor and implements setMatch and
 * setTitle. The getters return the protected fields as they stand.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fensabex.app.footballUi.details.main.MatchDetailsViewModel;
import com.fensabex.app.model.Match;

public abstract class MatchBinding2 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final AppCompatTextView infoText;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AppCompatTextView scoreText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatTextView buttonText;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final AppCompatTextView actionText;

    /**
     * All three fields start null, so every getter below can return null.
     */
    @Bindable
    protected Match mMatch;
    @Bindable
    protected String mTitle;
    @Bindable
    protected MatchDetailsViewModel mViewModel;

    /**
     * Views are positional, and the three divider parameters are all plain View. Swapping them
     * still compiles but attaches the divider fields to different views.
     */
    protected MatchBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , AppCompatTextView headerText
            , AppCompatTextView infoText
            , View firstDivider
            , TextView statusText
            , AppCompatTextView scoreText
            , TabLayout tabs
            , ViewPager pager
            , View secondDivider
            , LinearLayout container
            , CardView card
            , AppCompatTextView buttonText
            , View thirdDivider
            , AppCompatTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerText = headerText;
        this.infoText = infoText;
        this.firstDivider = firstDivider;
        this.statusText = statusText;
        this.scoreText = scoreText;
        this.tabs = tabs;
        this.pager = pager;
        this.secondDivider = secondDivider;
        this.container = container;
        this.card = card;
        this.buttonText = buttonText;
        this.thirdDivider = thirdDivider;
        this.actionText = actionText;
    }

    public abstract void setMatch(@Nullable Match Match);

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public Match getMatch() {
        // Returns null until mMatch has been assigned.
        return mMatch;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * This class only reads mViewModel; nothing here assigns it.
     */
    @Nullable
    public MatchDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
