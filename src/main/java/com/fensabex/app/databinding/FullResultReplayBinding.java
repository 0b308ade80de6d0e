/*
 * Holds the views of a replay hub screen: an app bar, a content layout, two dividers, and two
 * panels that are held as binding objects rather than plain views. A subclass supplies them
 * through the constructor and implements setViewModel. getViewModel returns the stored
 * ReplayHubViewModel, which is null until set.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fensabex.app.horseRacingUi.fullResultReplayHub.ReplayHubViewModel;

/**
 * Data binding support class.
 */
public abstract class FullResultReplayBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final View bottomDivider;
    public final ConstraintLayout contentLayout;
    /**
     * The panels are kept as their own binding types, so their inner views are reached through
     * these objects, not through this class.
     */
    public final AbstractWelcomeBinding leftPanel;
    public final RaceBinding rightPanel;
    public final View replayDivider;
    protected ReplayHubViewModel viewModel;

    public abstract void setViewModel(ReplayHubViewModel replayHubViewModel);

    protected FullResultReplayBinding(Object bindingComponent, View root, int localFieldsCount, AppBarLayout appBar, View replayDivider, ConstraintLayout contentLayout, AbstractWelcomeBinding leftPanel, RaceBinding rightPanel, View bottomDivider) {
        super(bindingComponent, root, localFieldsCount);
        this.appBar = appBar;
        this.replayDivider = replayDivider;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomDivider = bottomDivider;
    }

    @Nullable
    public ReplayHubViewModel getViewModel() {
        return viewModel;
    }
}
