/*
 * Holds references to the twenty-one views of a greyhound result row, including layouts, a
 * guideline and the text and image views, plus the GreyhoundFastResult shown in it. A concrete
 * subclass implements setFastResult and fills the views. This base class only keeps the views
 * passed to its constructor and returns the bound result from getFastResult.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GreyhoundFastResultBinding extends ViewDataBinding {

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView trapIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView trapText;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final LinearLayout splitsRow;

  /**
   * A Guideline only positions other views through constraints and has no content of its own to
   * bind.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView trapNumber;

  @NonNull
  public final TextView oddsText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView bendText;

  /**
   * The row's bound result; it is null until a subclass assigns it, and getFastResult returns null
   * until then.
   */
  @Bindable
  protected com.fensabex.app.model.GreyhoundFastResult mFastResult;

  /**
   * Each view parameter is stored in the field at the same position, so a subclass must pass its
   * views in exactly this order; many share a type, so a swapped pair would still compile. The
   * fields are final, so the references never change after construction.
   */
  protected GreyhoundFastResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerDivider, ImageView trapIcon, ConstraintLayout headerLayout, TextView trapText,
      ConstraintLayout detailLayout, TextView timeText, TextView distanceText, TextView gradeText,
      LinearLayout splitsRow, Guideline middleGuideline, LinearLayout bottomRow,
      ImageView statusIcon, TextView position, TextView trapNumber, TextView oddsText,
      TextView nameText, View divider, TextView timeValue, TextView speedText, TextView weightText,
      TextView bendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerDivider = headerDivider;
    this.trapIcon = trapIcon;
    this.headerLayout = headerLayout;
    this.trapText = trapText;
    this.detailLayout = detailLayout;
    this.timeText = timeText;
    this.distanceText = distanceText;
    this.gradeText = gradeText;
    this.splitsRow = splitsRow;
    this.middleGuideline = middleGuideline;
    this.bottomRow = bottomRow;
    this.statusIcon = statusIcon;
    this.position = position;
    this.trapNumber = trapNumber;
    this.oddsText = oddsText;
    this.nameText = nameText;
    this.divider = divider;
    this.timeValue = timeValue;
    this.speedText = speedText;
    this.weightText = weightText;
    this.bendText = bendText;
  }

  /**
   * Marked nullable, so an implementation must decide how an absent result is shown; this base
   * class adds no check of its own.
   */
  public abstract void setFastResult(
      @Nullable com.fensabex.app.model.GreyhoundFastResult fastResult);

  @Nullable
  public com.fensabex.app.model.GreyhoundFastResult getFastResult() {
    return mFastResult;
  }
}
