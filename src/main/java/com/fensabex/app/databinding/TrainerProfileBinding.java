/*
 * Declares a trainer profile screen with a name text, a progress bar, background and divider
 * views, a TabLayout and a ViewPager, bound to a TrainerProfileViewModel. setTrainerProfile is
 * left to a concrete subclass, and getTrainerProfile returns whatever it stored.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileViewModel;

public abstract class TrainerProfileBinding extends ViewDataBinding {
    public final View backgroundView;
    public final View divider;
    public final ProgressBar progressBar;
    public final TextView nameText;
    public final TabLayout tabLayout;
    /**
     * Not passed to the constructor, so it is null until setTrainerProfile assigns it.
     */
    protected TrainerProfileViewModel trainerProfile;
    public final ViewPager viewPager;

    /**
     * Views must come in this parameter order. backgroundView and divider are both plain View, so
     * swapping them would still compile.
     */
    protected TrainerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView,
                                       ProgressBar progressBar, TabLayout tabLayout, View divider, TextView nameText,
                                       ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.nameText = nameText;
        this.viewPager = viewPager;
    }

    public abstract void setTrainerProfile(TrainerProfileViewModel trainerProfile);

    @Nullable
    public TrainerProfileViewModel getTrainerProfile() {
        return trainerProfile;
    }
}
