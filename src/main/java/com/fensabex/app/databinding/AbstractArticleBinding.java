/*
 * Base for bindings of an article row: it holds the row's text, image and divider views as final
 * fields set once in the constructor, and keeps the bound ArticlesAdapter.ArticleViewState in a
 * bindable field. A subclass supplies setArticleViewModel, while getArticleViewModel only returns
 * the field, so it is null until a subclass stores a value.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.ui.articles.ArticlesAdapter;

public abstract class AbstractArticleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView favouriteImage;
    @NonNull
    public final View dividerView;
    @Bindable
    protected ArticlesAdapter.ArticleViewState articleViewModel;

    protected AbstractArticleBinding(Object bindingComponent, View root, int localFieldCount
        , @Nullable TextView titleText
        , @Nullable ImageView thumbnailImage
        , @Nullable TextView dateText
        , @Nullable TextView authorText
        , @Nullable ImageView shareImage
        , @Nullable ImageView favouriteImage
        , @Nullable View dividerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.dateText = dateText;
        this.authorText = authorText;
        this.shareImage = shareImage;
        this.favouriteImage = favouriteImage;
        this.dividerView = dividerView;
    }
    /**
     * Implementations are expected to assign articleViewModel, since the getter reads nothing
     * else.
     */
    public abstract void setArticleViewModel(@Nullable ArticlesAdapter.ArticleViewState ArticleViewModel);

    @Nullable
    public ArticlesAdapter.ArticleViewState getArticleViewModel() {
        return articleViewModel;
    }
}
