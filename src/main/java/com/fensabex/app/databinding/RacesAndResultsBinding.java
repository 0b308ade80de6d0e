/*
 * Abstract holder for a results screen bound to a ResultsViewModel: a header, a content area with
 * a swipe-to-refresh list, a progress bar, and text views for empty and count states. All view
 * fields are final and assigned once from the located views. The view model is stored by a
 * subclass's setViewModel and read back through getViewModel.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.greyhoundsUi.racesAndResults.ResultsViewModel;

public abstract class RacesAndResultsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  protected ResultsViewModel viewModel;

  /**
   * Views are assigned by parameter position, so a subclass must pass them in exactly this order,
   * or the fields end up pointing at the wrong views.
   */
  protected RacesAndResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, ConstraintLayout contentLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, ProgressBar progressBar, AppCompatTextView emptyText,
      AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.countText = countText;
  }

  public abstract void setViewModel(@Nullable ResultsViewModel viewModel);

  @Nullable
  public ResultsViewModel getViewModel() {
    return viewModel;
  }
}
