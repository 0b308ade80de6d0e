/*
 * Abstract binding base for a horse profile screen. It holds the horse's name, form, trainer,
 * jockey, owner, weight, age, rating and value texts, a race header with logo, title and info
 * texts, and a TabLayout with a ViewPager beside a ProgressBar. The constructor stores every view
 * once. The HorseProfileViewModel lives in a protected field that is set through the abstract
 * setHorseProfile and read by getHorseProfile.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileViewModel;

public abstract class HorseProfileBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView formText;
    public final View divider;
    public final TextView trainerText;
    public final TextView jockeyText;
    public final TextView ownerText;
    public final TextView weightText;
    public final TextView ageText;
    public final TextView ratingText;
    public final ViewPager pager;
    public final ProgressBar progressBar;
    public final ImageView logoImage;
    public final TextView raceTitleText;
    public final TextView raceSubtitleText;
    public final Guideline guideline;
    public final TextView headerText;
    public final TextView raceInfoText;
    public final TabLayout tabs;
    public final View bottomDivider;
    public final TextView statusText;
    public final TextView valueText;
    /**
     * Java's default leaves this null until setHorseProfile runs in a subclass, which is why
     * getHorseProfile is marked Nullable.
     */
    protected HorseProfileViewModel horseProfile;

    /**
     * Implementations must store the value in horseProfile, since getHorseProfile returns that
     * field and nothing else.
     */
    public abstract void setHorseProfile(HorseProfileViewModel horseProfile);

    /**
     * Twenty-one views follow the three base arguments, in the same order as the fields. Each view
     * is assigned as passed, with no null checks.
     */
    protected HorseProfileBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView formText, View divider, TextView trainerText, TextView jockeyText, TextView ownerText, TextView weightText, TextView ageText, TextView ratingText, ViewPager pager, ProgressBar progressBar, ImageView logoImage, TextView raceTitleText, TextView raceSubtitleText, Guideline guideline, TextView headerText, TextView raceInfoText, TabLayout tabs, View bottomDivider, TextView statusText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.formText = formText;
        this.divider = divider;
        this.trainerText = trainerText;
        this.jockeyText = jockeyText;
        this.ownerText = ownerText;
        this.weightText = weightText;
        this.ageText = ageText;
        this.ratingText = ratingText;
        this.pager = pager;
        this.progressBar = progressBar;
        this.logoImage = logoImage;
        this.raceTitleText = raceTitleText;
        this.raceSubtitleText = raceSubtitleText;
        this.guideline = guideline;
        this.headerText = headerText;
        this.raceInfoText = raceInfoText;
        this.tabs = tabs;
        this.bottomDivider = bottomDivider;
        this.statusText = statusText;
        this.valueText = valueText;
    }

    @Nullable
    public HorseProfileViewModel getHorseProfile() {
        return horseProfile;
    }
}
