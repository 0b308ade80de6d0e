/*
 * Abstract base binding for a meeting summary layout. It holds five text views, the track image,
 * and the Meeting being shown. Nothing in this class assigns mMeeting, so getMeeting returns null
 * until something sets it.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Meeting;

public abstract class MeetingSummaryBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView trackImage;

  @NonNull
  public final TextView venueText;

  @NonNull
  public final TextView timeText;

  protected Meeting mMeeting;

  /**
   * The view parameters come in a different order from the fields, with trackImage last. Callers
   * must follow this signature, since each argument is assigned by name.
   */
  protected MeetingSummaryBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView distanceText, TextView statusText,
      TextView venueText, TextView timeText, ImageView trackImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.statusText = statusText;
    this.venueText = venueText;
    this.timeText = timeText;
    this.trackImage = trackImage;
  }

    @Nullable
    public Meeting getMeeting() {
        return mMeeting;
    }
}
