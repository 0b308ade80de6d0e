/*
 * Holds the container, title, count, list and empty-text views of a non-runners layout together
 * with its NonRunnersViewModel. A subclass implements setNonRunners, and getNonRunners returns the
 * held model, which is null until assigned.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.app.horseRacingUi.nonrunners.NonRunnersViewModel;

public abstract class NonRunnersBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected NonRunnersViewModel mNonRunners;

  /**
   * Keeps each supplied view in a final field; the base constructor records the root and the
   * number of observed fields.
   */
  protected NonRunnersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatTextView titleText, AppCompatTextView countText,
      RecyclerView list, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.countText = countText;
    this.list = list;
    this.emptyText = emptyText;
  }

  public abstract void setNonRunners(@Nullable NonRunnersViewModel nonRunners);

  @Nullable
  public NonRunnersViewModel getNonRunners() {
    return mNonRunners;
  }
}
