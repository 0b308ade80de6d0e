/*
 * Holds the eleven views of a matched-race row and the MatchedRace bound to it. A concrete
 * subclass implements setMatchedRace and fills the views. This base class only keeps the
 * references given to its constructor and returns the bound value from getMatchedRace, which is
 * null until set.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MatchedRaceBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView centerText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Bound race, which getMatchedRace returns; it is null before a subclass assigns it.
   */
  @Bindable
  protected com.fensabex.app.model.MatchedRace mMatchedRace;

  /**
   * The view parameters are stored one-to-one in the same order. A subclass must pass them in
   * exactly this order, because several share a type and a swapped pair would still compile.
   */
  protected MatchedRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView titleText, TextView subtitleText, AppCompatTextView timeText,
      View separator, AppCompatTextView leftText, AppCompatTextView centerText,
      AppCompatTextView rightText, TextView notesText, View bottomDivider,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.separator = separator;
    this.leftText = leftText;
    this.centerText = centerText;
    this.rightText = rightText;
    this.notesText = notesText;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
  }

  /**
   * Marked nullable, so an implementation must handle an absent race; this base class adds no
   * check.
   */
  public abstract void setMatchedRace(
      @Nullable com.fensabex.app.model.MatchedRace matchedRace);

  @Nullable
  public com.fensabex.app.model.MatchedRace getMatchedRace() {
    return mMatchedRace;
  }
}
