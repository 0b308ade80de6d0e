/*
 * Abstract binding base for the racecards screen, holding a container, a progress bar, title and
 * subtitle text, a content layout, a list, a switch and a swipe-refresh layout, all passed in by a
 * subclass's constructor. The bound RacecardsViewModel is set through the abstract setViewModel
 * and read back by getViewModel.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel;

/**
 * Base binding for the racecards screen. All views are final and assigned once here;
 * mRacecardModel is the only value that changes, through setViewModel in a subclass.
 */
public abstract class RacecardsBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ProgressBar progress;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  public final ConstraintLayout content;

  public final RecyclerView list;

  public final SwitchMaterial toggle;

  public final SwipeRefreshLayout refresher;

  /**
   * Its name differs from the setter's; getViewModel reads only this field, so a subclass's
   * setViewModel has to write here for the getter to see the value.
   */
  protected RacecardsViewModel mRacecardModel;

  protected RacecardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar progress, AppCompatTextView title,
      AppCompatTextView subtitle, ConstraintLayout content, RecyclerView list, SwitchMaterial toggle,
      SwipeRefreshLayout refresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
    this.list = list;
    this.toggle = toggle;
    this.refresher = refresher;
  }

  public abstract void setViewModel(RacecardsViewModel viewModel);

  @Nullable
  public RacecardsViewModel getViewModel() {
    // Returns null until a subclass has stored a view model.
    return mRacecardModel;
  }
}
