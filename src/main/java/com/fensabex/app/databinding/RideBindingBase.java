/*
 * Abstract base binding for a ride row that holds five text views and the current Ride. A concrete
 * subclass must implement setRide, and getRide returns whatever has been stored in mRide.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Ride;

public abstract class RideBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView formText;

  @NonNull
  public final TextView jockeyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView weightText;

  protected Ride mRide;

  protected RideBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageText, TextView formText, TextView jockeyText, TextView nameText,
      TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.formText = formText;
    this.jockeyText = jockeyText;
    this.nameText = nameText;
    this.weightText = weightText;
  }

  /**
   * This class declares setRide without a body and never assigns mRide, so getRide only shows a
   * ride once an implementation stores it.
   */
  public abstract void setRide(@Nullable Ride ride);

  @Nullable
  public Ride getRide() {
    return mRide;
  }
}
