/*
 * Holds the views of a tabbed page (an app bar, logo and title, a progress bar, a content layout,
 * a view pager, tabs, and overlay, divider, shadow and empty-state views) with the
 * MeetingsViewModel the layout binds to. The constructor forwards the data binding arguments and
 * stores each view. A subclass implements setViewState, and getViewState returns the protected
 * viewState field, which is null until assigned.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fensabex.app.sharedUi.MeetingsViewModel;

public abstract class TabbedPageBinding extends ViewDataBinding
{
    @NonNull()
    public final View overlayView;
    @NonNull()
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull()
    public final ImageView logoImage;
    @NonNull()
    public final TextView titleText;
    @NonNull()
    public final ProgressBar progressBar;
    @NonNull()
    public final LinearLayout contentLayout;
    @NonNull()
    public final View headerDivider;
    @NonNull()
    public final View tabShadow;
    @NonNull()
    public final ViewPager pager;
    @NonNull()
    public final TabLayout tabs;
    @NonNull()
    public final View emptyView;
    
    @Bindable()
    protected MeetingsViewModel viewState;
    
    /**
     * The parameters are ordered differently from the fields: overlayView, titleText and
     * headerDivider come before appBar. Four arguments are plain View, so swapping any of them
     * compiles but stores the wrong views.
     */
    protected TabbedPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View overlayView, TextView titleText, View headerDivider, ProgressBar progressBar,
            AppBarLayout appBar, LinearLayout contentLayout, ViewPager pager, View tabShadow,
            TabLayout tabs, ImageView logoImage, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.progressBar = progressBar;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.pager = pager;
        this.tabShadow = tabShadow;
        this.tabs = tabs;
        this.logoImage = logoImage;
        this.emptyView = emptyView;
    }
    
    public abstract void setViewState(@Nullable()
    MeetingsViewModel viewState);

    @Nullable
    public MeetingsViewModel getViewState() {
        return viewState;
    }
}
