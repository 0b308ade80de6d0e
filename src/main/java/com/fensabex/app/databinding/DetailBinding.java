/*
 * Abstract data-binding base for a row with a title, icon, button, subtitle, divider and
 * guideline, bound to one RunnerListItem. The views arrive through the constructor and stay fixed.
 * RaceHeaderBinding is a subclass that supplies them and implements setModel to store the item and
 * schedule a rebind.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RunnerListItem;

public abstract class DetailBinding extends ViewDataBinding {
  public final TextView title;

  public final ImageView icon;

  public final Button button;

  public final TextView subtitle;

  public final View divider;

  public final Guideline guideline;

  /**
   * Null until a subclass's setModel stores an item; getModel returns it as is.
   */
  protected RunnerListItem mModel;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, Button button, TextView subtitle, View divider,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.button = button;
    this.subtitle = subtitle;
    this.divider = divider;
    this.guideline = guideline;
  }

  public abstract void setModel(RunnerListItem model);

  @Nullable
  public RunnerListItem getModel() {
    return mModel;
  }
}
