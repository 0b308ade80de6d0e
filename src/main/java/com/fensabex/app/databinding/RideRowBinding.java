/*
 * Abstract base binding for a ride row with an action button, two text views, two image views and
 * an mIsSelected flag. Nothing in this class sets the flag, so getIsSelected returns the Java
 * default of false until something assigns it.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RideRowBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView silkImage;

  protected boolean mIsSelected;

  /**
   * The parameter order differs from the field order, and each argument is assigned by name.
   * Callers must pass the views in this signature's order.
   */
  protected RideRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText, ImageView iconImage, Button actionButton, ImageView silkImage,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.silkImage = silkImage;
    this.nameText = nameText;
  }

    @Nullable
    public boolean getIsSelected() {
        return mIsSelected;
    }
}
