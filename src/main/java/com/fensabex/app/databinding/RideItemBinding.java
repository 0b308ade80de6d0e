/*
 * Abstract holder for a ride row and the Ride it shows. The row has fourteen views: eleven text
 * views, a guideline, a silk image and a divider. A subclass implements setRide to store the ride
 * and schedule a rebind, while getRide only returns the stored field.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Ride;

public abstract class RideItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView raceNameText;

  @NonNull
  public final TextView horseNameText;

  @NonNull
  public final TextView jockeyText;

  @NonNull
  public final TextView trainerText;

  @NonNull
  public final TextView oddsText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView formText;

  @NonNull
  public final TextView drawText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView silkImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView statusText;

  /**
   * Null until a subclass's setRide runs; getRide returns it unchanged.
   */
  protected Ride ride;

  /**
   * All fourteen views are stored by parameter position, so a subclass must pass them in exactly
   * this sequence; the local field count goes to the base class as is.
   */
  protected RideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, TextView raceNameText, TextView horseNameText, TextView jockeyText,
      TextView trainerText, TextView oddsText, TextView weightText, TextView ageText,
      TextView formText, TextView drawText, Guideline guideline, ImageView silkImage, View divider,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.raceNameText = raceNameText;
    this.horseNameText = horseNameText;
    this.jockeyText = jockeyText;
    this.trainerText = trainerText;
    this.oddsText = oddsText;
    this.weightText = weightText;
    this.ageText = ageText;
    this.formText = formText;
    this.drawText = drawText;
    this.guideline = guideline;
    this.silkImage = silkImage;
    this.divider = divider;
    this.statusText = statusText;
  }

  public abstract void setRide(@Nullable Ride ride);

  @Nullable
  public Ride getRide() {
    return ride;
  }
}
