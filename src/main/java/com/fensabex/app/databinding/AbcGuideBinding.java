/*
 * Abstract holder for the views of a guide screen and the AbcGuideViewModel they are bound to. The
 * views are a progress bar, a runner list, a search box and an included error layout typed as
 * FlagBinding. A subclass stores the model in setViewModel and must schedule a rebind there, while
 * getViewModel only returns the stored field.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.app.horseRacingUi.abcGuide.AbcGuideViewModel;

public abstract class AbcGuideBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final FlagBinding networkErrorLayout;

  /**
   * Null until a subclass's setViewModel stores a value, and getViewModel hands it back unchanged.
   */
  protected AbcGuideViewModel viewModel;

  protected AbcGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, SearchView searchView,
      FlagBinding networkErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.networkErrorLayout = networkErrorLayout;
  }

  public abstract void setViewModel(@Nullable AbcGuideViewModel viewModel);

  @Nullable
  public AbcGuideViewModel getViewModel() {
    return viewModel;
  }
}
