/*
 * Binds a race details layout to a Race: the course name, styled name and formatted date-time go
 * to three text views. The chevron, full-result link, video player, rides list and video frame are
 * only located by id. setRace sets bit 0x1 and invalidateAll sets 0x2. executeBindings reads the
 * race and rewrites the three texts whenever either bit is set.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Race;

public class RaceDetailsBinding2 extends RaceBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final NestedScrollView mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These views have no binding expressions. Mapping them by id into slots 4 to 8 of the 9-slot
    // array still gives the superclass references to them.
    sViewsWithIds.put(R.id.chevron, 7);
    sViewsWithIds.put(R.id.fullResultLink, 6);
    sViewsWithIds.put(R.id.raceVideo, 5);
    sViewsWithIds.put(R.id.ridesContainer, 8);
    sViewsWithIds.put(R.id.videoFrame, 4);
  }

  public RaceDetailsBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RaceDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.FrameLayout) bindings[4]
        );
    this.fourthText.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.firstText.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass writes the three texts even if no race is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-refresh bit, which the 0x3 mask includes.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 35 is handled; any other id returns false.
    if (35 == variableId) {
      setRace((Race) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRace(@Nullable Race Race) {
    this.mRace = Race;
    synchronized(this) {
      // Bit 0x1 together with the rebind makes the next pass read the new race.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no LiveData or observable fields, so field changes never schedule work.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String raceCourseName = null;
    java.lang.String raceFormattedDateTime = null;
    android.text.Spanned spannedName = null;
    com.fensabex.app.model.Race race = this.mRace;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null race all three values stay null, and the texts are set to null, clearing
        // them.
        if (race != null) {
            // read race.spannedName
            spannedName = race.getSpannedName();
            // read race.courseName
            raceCourseName = race.getCourseName();
            // read race.formattedDateTime
            raceFormattedDateTime = race.getFormattedDateTime();
        }
    }
    // Mask 0x3 means either a new race or a full refresh; either one rewrites all three texts
    // together.
    if ((dirtyFlags & 0x3L) != 0) {
        com.fensabex.app.ui.shared.ViewUtils.setText(this.fourthText, raceCourseName);
        com.fensabex.app.ui.shared.ViewUtils.setSpanned(this.firstText, spannedName);
        com.fensabex.app.ui.shared.ViewUtils.setText(this.thirdText, raceFormattedDateTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): race
        flag 1 (0x2L): null
      flag mapping end*/
}
