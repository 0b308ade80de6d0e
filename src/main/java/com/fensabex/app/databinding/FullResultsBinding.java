/*
 * Abstract binding base for a results screen: a header with a title, a date and a show-all switch
 * above a refreshable RecyclerView and an empty-state text. The constructor stores each view once
 * in its public final field. The FullResultsViewModel is kept in a protected field that subclasses
 * set through setFullResults and getFullResults reads.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fensabex.app.horseRacingUi.fullResults.FullResultsViewModel;

public abstract class FullResultsBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final AppCompatTextView titleText;
    public final ConstraintLayout headerLayout;
    public final RecyclerView resultsRecyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView emptyText;
    public final AppCompatTextView dateText;
    public final SwitchMaterial showAllSwitch;
    /**
     * Starts as null until a subclass's setFullResults assigns it, so callers of getFullResults
     * must handle null.
     */
    protected FullResultsViewModel fullResults;

    public abstract void setFullResults(FullResultsViewModel fullResults);

    /**
     * Hands bindingComponent, root and localFieldCount to ViewDataBinding unchanged, then stores
     * the remaining arguments in the matching fields in order.
     */
    protected FullResultsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, AppCompatTextView titleText, ConstraintLayout headerLayout, RecyclerView resultsRecyclerView, SwipeRefreshLayout refreshLayout, AppCompatTextView emptyText, AppCompatTextView dateText, SwitchMaterial showAllSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.resultsRecyclerView = resultsRecyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.dateText = dateText;
        this.showAllSwitch = showAllSwitch;
    }

    @Nullable
    public FullResultsViewModel getFullResults() {
        return fullResults;
    }
}
