/*
 * Abstract binding base for an image and a label driven by a single boolean, which subclasses
 * store through setFlag.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView label;

  protected boolean mFlag;

  protected FlagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }

  public abstract void setFlag(boolean flag);

  /**
   * mFlag is a primitive, so this returns false, never null, until a subclass stores a value.
   */
  @Nullable
  public boolean getFlag() {
    return mFlag;
  }
}
