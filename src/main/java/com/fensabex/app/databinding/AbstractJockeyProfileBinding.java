/*
 * Base for the jockey profile screen binding, holding its name text, pager, tabs, progress bar,
 * toolbar and cross-sell bar plus the bound JockeyProfileViewModel. JockeyProfileBinding supplies
 * the views from its bindings array and implements setJockeyProfile, which stores the view model
 * and triggers a rebind that reads its profile LiveData. getJockeyProfile returns the stored view
 * model, or null before one is set.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileViewModel;

public abstract class AbstractJockeyProfileBinding extends ViewDataBinding {
    @NonNull public final View crossSellBar;
    @NonNull
    public final TextView jockeyNameText;
    @NonNull
    public final ViewPager jockeyProfileViewPager;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View toolbarWithText;
    @Bindable
    protected JockeyProfileViewModel jockeyProfile;

    protected AbstractJockeyProfileBinding(Object bindingComponent, View root, int localFieldCount
            , @Nullable View crossSellBar
            , @Nullable TextView jockeyNameText
            , @Nullable ViewPager jockeyProfileViewPager
            , @Nullable ProgressBar loadingProgressBar
            , @Nullable TabLayout tabLayout
            , @Nullable View toolbarWithText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.crossSellBar = crossSellBar;
        this.jockeyNameText = jockeyNameText;
        this.jockeyProfileViewPager = jockeyProfileViewPager;
        this.loadingProgressBar = loadingProgressBar;
        this.tabLayout = tabLayout;
        this.toolbarWithText = toolbarWithText;
    }
    public abstract void setJockeyProfile(@Nullable JockeyProfileViewModel JockeyProfile);

    @Nullable
    public JockeyProfileViewModel getJockeyProfile() {
        return jockeyProfile;
    }
}
