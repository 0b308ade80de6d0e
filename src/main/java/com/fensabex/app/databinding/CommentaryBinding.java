/*
 * Holds typed references to the views of a commentary display (a progress bar, a swipe-to-refresh
 * container, a list and two text views) together with the CommentaryViewModel the layout binds
 * against. The constructor forwards the data binding arguments to ViewDataBinding and stores each
 * view. A concrete subclass must implement setCommentary, and getCommentary returns whatever the
 * protected commentary field holds, which is null until it is assigned.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.footballUi.details.commentary.CommentaryViewModel;

public abstract class CommentaryBinding extends ViewDataBinding
{
    @NonNull()
    public final ProgressBar progressBar;
    @NonNull()
    public final SwipeRefreshLayout refreshLayout;
    @NonNull()
    public final RecyclerView commentaryList;
    @NonNull()
    public final AppCompatTextView emptyText;
    @NonNull()
    public final AppCompatTextView statusText;
    
    @Bindable()
    protected CommentaryViewModel commentary;
    
    protected CommentaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, SwipeRefreshLayout refreshLayout, RecyclerView commentaryList,
            AppCompatTextView emptyText, AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.commentaryList = commentaryList;
        this.emptyText = emptyText;
        this.statusText = statusText;
    }
    
    public abstract void setCommentary(@Nullable()
    CommentaryViewModel commentary);

    @Nullable
    public CommentaryViewModel getCommentary() {
        return commentary;
    }
}
