/*
 * Abstract data-binding holder for the horse fast-results screen. The constructor hands the
 * binding component, root and observed-field count to ViewDataBinding, then keeps the four views
 * it was given. A subclass supplies setFastResults, and getFastResults reads the model back.
 * Callers use the public final view fields directly.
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

import com.fensabex.app.horseRacingUi.fastResults.FastResultsViewModel;

/**
 * Base for the horse fast-results list: a recycler view, a progress bar, an included FlagBinding
 * header and the swipe-to-refresh layout around them.
 */
public abstract class FastResultsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView fastResultsRecyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FlagBinding includedHeader;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Protected, so a subclass's setFastResults can write it; getFastResults returns whatever
     * value was last stored here.
     */
    @Bindable
    protected FastResultsViewModel fastResults;

    /**
     * Parameters after localFieldCount are positional, so a subclass must pass the views in this
     * order. ViewDataBinding is built first, then the view references are stored.
     */
    protected FastResultsBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView fastResultsRecyclerView
        , ProgressBar progressBar
        , FlagBinding includedHeader
        , SwipeRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fastResultsRecyclerView = fastResultsRecyclerView;
        this.progressBar = progressBar;
        this.includedHeader = includedHeader;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Abstract: the subclass decides how a new view model reaches the views, and null is accepted.
     */
    public abstract void setFastResults(@Nullable FastResultsViewModel fastResults);

    @Nullable
    public FastResultsViewModel getFastResults() {
        return fastResults;
    }
}
