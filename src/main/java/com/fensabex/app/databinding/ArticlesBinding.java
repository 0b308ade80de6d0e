/*
 * Holds references to the views of a list screen (a RecyclerView inside a SwipeRefreshLayout, a
 * placeholder image, a progress bar, a retry button and a message text) together with an
 * ArticlesViewModel. A concrete subclass passes the views to the protected constructor and
 * implements setViewModel; getViewModel returns whatever the protected mViewModel field holds.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.ui.articles.ArticlesViewModel;

public abstract class ArticlesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView placeholderImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView messageText;

    @Bindable
    protected ArticlesViewModel mViewModel;

    protected ArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
            , SwipeRefreshLayout refreshLayout
            , ImageView placeholderImage
            , ProgressBar progressBar
            , Button retryButton
            , TextView messageText
    ) {
        // Java requires the super call first; the local field count tells the base binding how
        // many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.placeholderImage = placeholderImage;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable ArticlesViewModel ViewModel);

    @Nullable
    public ArticlesViewModel getViewModel() {
        // Returns null until a view model has been stored in mViewModel.
        return mViewModel;
    }
}
