/*
 * Holds direct references to the seven views of an article list row and the ArticleViewState bound
 * to it. A concrete subclass supplies setArticle and the binding logic. This base class only
 * stores the views handed to its constructor and exposes the bound state through getArticle.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.ui.articles.ArticlesAdapter.ArticleViewState;

public abstract class ArticleItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View divider;

  /**
   * Bindable state that getArticle returns; it stays null until a subclass assigns it.
   */
  @Bindable
  protected ArticleViewState mArticle;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then keeps each
   * supplied view in a final field so callers reach them without lookups.
   */
  protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, ImageView primaryImage, TextView secondaryText, TextView tertiaryText,
      ImageView thumbnailImage, ImageView arrowImage, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.primaryImage = primaryImage;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.thumbnailImage = thumbnailImage;
    this.arrowImage = arrowImage;
    this.divider = divider;
  }

  public abstract void setArticle(@Nullable ArticleViewState article);

  @Nullable
  public ArticleViewState getArticle() {
    return mArticle;
  }
}
