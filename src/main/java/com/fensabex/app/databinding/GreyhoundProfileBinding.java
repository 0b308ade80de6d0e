/*
 * Holds typed references to the views of a greyhound profile screen, taken once in the constructor
 * and never reassigned, plus the view model last handed to the binding. A subclass supplies
 * setViewModel, and getViewModel only reads mViewModel back. The views are public final, so other
 * code can reach the pager, tab layout and progress bar directly.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.greyhoundsUi.greyhoundProfile.GreyhoundProfileViewModel;

public abstract class GreyhoundProfileBinding extends ViewDataBinding {
    public final android.widget.TextView headerText;
    public final android.widget.TextView subheaderText;
    public final View divider;
    public final android.widget.TextView nameText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView countText;
    public final androidx.viewpager.widget.ViewPager pager;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final ProgressBar progressBar;
    public final android.widget.TextView labelText;
    public final android.widget.TextView secondaryText;
    public final android.widget.TextView tertiaryText;
    public final android.widget.TextView statusText;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final View tabDivider;
    public final TextView footerText;
    public final android.widget.TextView footerSubtitleText;
    /**
     * Protected so the subclass's setter can write it; it is null until something assigns it.
     */
    protected GreyhoundProfileViewModel mViewModel;

    /**
     * Receives every view already resolved and cast by the caller and passes the binding
     * component, root and observable-field count to ViewDataBinding; each argument is stored
     * unchanged in the matching field, so the argument order must match the field meaning.
     */
    protected GreyhoundProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headerText, android.widget.TextView subheaderText
        , View divider, android.widget.TextView nameText, android.widget.TextView valueText
        , android.widget.TextView countText, androidx.viewpager.widget.ViewPager pager
        , androidx.constraintlayout.widget.Guideline guideline, ProgressBar progressBar
        , android.widget.TextView labelText, android.widget.TextView secondaryText
        , android.widget.TextView tertiaryText, android.widget.TextView statusText
        , com.google.android.material.tabs.TabLayout tabLayout, View tabDivider
        , TextView footerText, android.widget.TextView footerSubtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.divider = divider;
        this.nameText = nameText;
        this.valueText = valueText;
        this.countText = countText;
        this.pager = pager;
        this.guideline = guideline;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.statusText = statusText;
        this.tabLayout = tabLayout;
        this.tabDivider = tabDivider;
        this.footerText = footerText;
        this.footerSubtitleText = footerSubtitleText;
    }

    /**
     * Abstract: the subclass decides how a new view model is stored and when the views are
     * rebound.
     */
    public abstract void setViewModel(GreyhoundProfileViewModel ViewModel);

    /**
     * Returns whatever was last stored in mViewModel, or null before any view model is set.
     */
    @Nullable
    public GreyhoundProfileViewModel getViewModel() {
        return mViewModel;
    }
}
