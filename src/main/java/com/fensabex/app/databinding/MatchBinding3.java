/*
 * Holds the five views of a match row and three bindable values: a headline, a Match and a
 * subtitle. Only getters are declared here. Each value starts null and stays null until a subclass
 * assigns it.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Match;

public abstract class MatchBinding3 extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final TextView venueText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected String mHeadline;

  /**
   * Bound match, returned by getMatch; it is null before a subclass assigns it.
   */
  @Bindable
  protected Match mMatch;

  @Bindable
  protected String mSubtitle;

  /**
   * Stores each supplied view in a final field after the base constructor has recorded the root
   * and the observed-field count.
   */
  protected MatchBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView timeText, TextView venueText, AppCompatTextView dateText,
      AppCompatTextView statusText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.venueText = venueText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.container = container;
  }

    @Nullable
    public String getHeadline() {
        return mHeadline;
    }

    @Nullable
    public Match getMatch() {
        return mMatch;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }
}
