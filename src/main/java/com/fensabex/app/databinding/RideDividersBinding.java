/*
 * Holds the views of a divider layout: two single divider views and four LinearLayout containers.
 * The views are assigned once in the constructor, and the class declares no bound variable, so it
 * has nothing to set or rebind.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RideDividersBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout leftDividerLayout;

  @NonNull
  public final LinearLayout rightDividerLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Views are stored by parameter position, so callers must pass them in this order; the field
   * count goes to the base class unchanged.
   */
  protected RideDividersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, LinearLayout leftDividerLayout,
      LinearLayout rightDividerLayout, LinearLayout topLayout, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.leftDividerLayout = leftDividerLayout;
    this.rightDividerLayout = rightDividerLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }
}
