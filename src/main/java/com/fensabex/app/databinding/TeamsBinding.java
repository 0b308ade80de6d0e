/*
 * Abstract binding base for a match teams screen with title and subtitle texts, a TabLayout over a
 * ViewPager, and a ProgressBar. The constructor stores each view once. The MatchTeamsViewModel is
 * held in a protected field that is written through the abstract setTeamsViewModel and read by
 * getTeamsViewModel.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.app.footballUi.details.teams.MatchTeamsViewModel;

public abstract class TeamsBinding extends ViewDataBinding {
    public final ViewPager pager;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final LinearLayout layout;
    public final AppCompatTextView subtitleText;
    public final TabLayout tabLayout;
    /**
     * Null until setTeamsViewModel runs in a subclass, which is why getTeamsViewModel is marked
     * Nullable.
     */
    protected MatchTeamsViewModel teams;

    public abstract void setTeamsViewModel(MatchTeamsViewModel teams);

    protected TeamsBinding(Object bindingComponent, View root, int localFieldCount, ViewPager pager, ProgressBar progressBar, AppCompatTextView titleText, LinearLayout layout, AppCompatTextView subtitleText, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.layout = layout;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
    }

    @Nullable
    public MatchTeamsViewModel getTeamsViewModel() {
        return teams;
    }
}
