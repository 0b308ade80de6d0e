/*
 * Declares the views of a race row showing top horses, with four variables: the race and the
 * first, second and third TopHorse. A concrete subclass implements the four setters and the
 * binding that writes them into these views, and the getters read back whatever was stored. The
 * constructor takes only views, so all four variables start null.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Race;
import com.fensabex.app.model.TopHorse;

public abstract class RaceTopHorsesBinding extends ViewDataBinding {
    public final AppCompatTextView ageText;
    public final View background;
    public final ConstraintLayout container;
    public final View dividerBottom;
    public final AppCompatTextView priceText;
    public final View footerDivider;
    /**
     * Set only through setRace in the subclass; getRace returns null before that.
     */
    protected Race race;
    public final View divider;
    public final AppCompatTextView formText;
    public final ImageButton favouriteButton;
    /**
     * The three horse slots are independent and each setter fills only its own, so any of them can
     * be null while the others are set.
     */
    protected TopHorse firstHorse;
    public final Guideline guideline;
    public final AppCompatTextView horseNameText;
    public final AppCompatTextView jockeyText;
    public final AppCompatTextView numberText;
    public final AppCompatTextView oddsText;
    protected TopHorse secondHorse;
    public final AppCompatTextView statusText;
    protected TopHorse thirdHorse;
    public final AppCompatTextView trainerText;
    public final AppCompatTextView weightText;

    /**
     * Views arrive in this parameter order, which differs from the field order. Ten
     * AppCompatTextView parameters and four plain View parameters share types, so swapping two of
     * the same type still compiles but binds the wrong view.
     */
    protected RaceTopHorsesBinding(Object _bindingComponent, View _root, int _localFieldCount, View background,
                                     ConstraintLayout container, Guideline guideline, ImageButton favouriteButton, View divider,
                                     AppCompatTextView numberText, AppCompatTextView horseNameText, AppCompatTextView jockeyText,
                                     AppCompatTextView trainerText, AppCompatTextView oddsText, AppCompatTextView formText,
                                     AppCompatTextView weightText, AppCompatTextView ageText, AppCompatTextView priceText,
                                     View dividerBottom, AppCompatTextView statusText, View footerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageText = ageText;
        this.background = background;
        this.container = container;
        this.dividerBottom = dividerBottom;
        this.priceText = priceText;
        this.footerDivider = footerDivider;
        this.divider = divider;
        this.formText = formText;
        this.favouriteButton = favouriteButton;
        this.guideline = guideline;
        this.horseNameText = horseNameText;
        this.jockeyText = jockeyText;
        this.numberText = numberText;
        this.oddsText = oddsText;
        this.statusText = statusText;
        this.trainerText = trainerText;
        this.weightText = weightText;
    }

    public abstract void setRace(Race race);

    public abstract void setFirstHorse(TopHorse firstHorse);

    public abstract void setSecondHorse(TopHorse secondHorse);

    public abstract void setThirdHorse(TopHorse thirdHorse);

    @Nullable
    public Race getRace() {
        return race;
    }

    @Nullable
    public TopHorse getFirstHorse() {
        return firstHorse;
    }

    @Nullable
    public TopHorse getSecondHorse() {
        return secondHorse;
    }

    @Nullable
    public TopHorse getThirdHorse() {
        return thirdHorse;
    }
}
