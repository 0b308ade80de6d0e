/*
 * Holds the views of a race summary block: title, subtitle and info texts, a constraint layout, a
 * guideline and four dividers, plus the bound Race. A subclass passes the views in constructor
 * order, and getRace returns the stored race, which is null until assigned. No binding logic sits
 * here, so text and visibility come from subclasses or callers.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Race;

/**
 * Data binding support class.
 */
public abstract class RaceSummaryBinding extends ViewDataBinding {
    protected Race race;
    public final View bottomDivider;
    public final View footerDivider;
    /**
     * A ConstraintLayout Guideline only positions other views and draws nothing itself.
     */
    public final Guideline guideline;
    public final View headerDivider;
    public final AppCompatTextView infoText;
    public final View middleDivider;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout summaryLayout;
    public final AppCompatTextView titleText;

    protected RaceSummaryBinding(Object bindingComponent, View root, int localFieldsCount, View headerDivider, Guideline guideline, View middleDivider, AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout summaryLayout, View footerDivider, AppCompatTextView infoText, View bottomDivider) {
        super(bindingComponent, root, localFieldsCount);
        this.headerDivider = headerDivider;
        this.guideline = guideline;
        this.middleDivider = middleDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryLayout = summaryLayout;
        this.footerDivider = footerDivider;
        this.infoText = infoText;
        this.bottomDivider = bottomDivider;
    }

    @Nullable
    public Race getRace() {
        return race;
    }
}
