/*
 * Abstract binding base with a title and a subtitle text view bound to one RaceDetails value.
 * setRaceDetails is left to subclasses, and getRaceDetails returns mRaceDetails as stored.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RaceDetails;

public abstract class RaceDetailsBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView subtitle;

  /**
   * Null until a subclass assigns it, so getRaceDetails returns null before then.
   */
  protected RaceDetails mRaceDetails;

  protected RaceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setRaceDetails(RaceDetails raceDetails);

  @Nullable
  public RaceDetails getRaceDetails() {
    return mRaceDetails;
  }
}
