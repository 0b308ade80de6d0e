/*
 * Holds the views of a football results screen: a tab layout with two tabs, a pull-to-refresh
 * list, and separate empty and error texts. It also keeps three bound variables: a title, a
 * subtitle and the view model. A concrete subclass passes the views in through the constructor and
 * implements the three setters. Each getter returns the matching protected field, which stays null
 * until a value is stored.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fensabex.app.footballUi.results.FootballResultsViewModel;

/**
 * Data binding support class.
 */
public abstract class FootballResultsBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final AppCompatTextView emptyText;
    public final AppCompatTextView errorText;
    public final TabItem firstTab;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView resultsList;
    public final TabItem secondTab;
    /**
     * Bound variables are protected, so only subclasses and same-package code write them, while
     * the getters expose them read-only.
     */
    protected String subtitle;
    public final TabLayout tabLayout;
    protected String title;
    protected FootballResultsViewModel viewModel;

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setViewModel(FootballResultsViewModel footballResultsViewModel);

    /**
     * Views are assigned by position, in an order that differs from the field declarations, so a
     * subclass must follow this parameter list.
     */
    protected FootballResultsBinding(Object bindingComponent, View root, int localFieldsCount, TabItem firstTab, LinearLayout contentLayout, RecyclerView resultsList, SwipeRefreshLayout refreshLayout, TabItem secondTab, AppCompatTextView emptyText, AppCompatTextView errorText, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldsCount);
        this.firstTab = firstTab;
        this.contentLayout = contentLayout;
        this.resultsList = resultsList;
        this.refreshLayout = refreshLayout;
        this.secondTab = secondTab;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.tabLayout = tabLayout;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public FootballResultsViewModel getViewModel() {
        return viewModel;
    }
}
