/*
 * Base for a fast-results list screen binding, holding the recycler view, progress bar,
 * swipe-to-refresh container and an included FlagBinding, plus the bound FastResultsViewModel. A
 * subclass constructor passes the views in once and they never change; the view model sits in a
 * bindable field that the subclass's setViewModel fills and getViewModel reads back.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.greyhoundsUi.fastResults.FastResultsViewModel;

public abstract class AbstractGreyhoundFastResultsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The included binding is nullable, unlike the other views, so callers must check it before
     * use.
     */
    @Nullable
    public final FlagBinding includedLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Bindable
    protected FastResultsViewModel viewModel;

    protected AbstractGreyhoundFastResultsBinding(Object bindingComponent, View root, int localFieldCount
        , @Nullable RecyclerView recyclerView
        , @Nullable ProgressBar progressBar
        , @Nullable FlagBinding includedLayout
        , @Nullable SwipeRefreshLayout swipeRefreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.includedLayout = includedLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setViewModel(@Nullable FastResultsViewModel ViewModel);

    @Nullable
    public FastResultsViewModel getViewModel() {
        return viewModel;
    }
}
