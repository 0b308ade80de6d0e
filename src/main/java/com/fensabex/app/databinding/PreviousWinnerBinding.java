/*
 * Abstract holder for the four text views of a previous-winner row and the PreviousWinner they
 * display. A subclass implements setPreviousWinner to store the value and schedule a rebind, while
 * getPreviousWinner just returns the stored field.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.PreviousWinner;

public abstract class PreviousWinnerBinding extends ViewDataBinding {
  @NonNull
  public final TextView winnerNameText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final TextView jockeyText;

  @NonNull
  public final TextView trainerText;

  /**
   * Null until a subclass's setPreviousWinner runs.
   */
  protected PreviousWinner previousWinner;

  /**
   * Views arrive already located; the local field count is passed to the base class unchanged.
   */
  protected PreviousWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView winnerNameText, TextView yearText, TextView jockeyText, TextView trainerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.winnerNameText = winnerNameText;
    this.yearText = yearText;
    this.jockeyText = jockeyText;
    this.trainerText = trainerText;
  }

  public abstract void setPreviousWinner(@Nullable PreviousWinner previousWinner);

  @Nullable
  public PreviousWinner getPreviousWinner() {
    return previousWinner;
  }
}
