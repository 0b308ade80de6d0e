/*
 * Binds a finished-horse row to a label string and a RanHorse. The label fills the first detail
 * text, the horse name the fourth and the saddle-cloth number the third. Each setter sets its own
 * bit (label 0x1, horse 0x2) and schedules a rebind, and invalidateAll sets 0x4. executeBindings
 * updates only the views whose masks match, so changing the label leaves the horse fields
 * untouched.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.RanHorse;

public class RanHorseBinding2 extends RanHorseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id-only views (position text, silk image and two guidelines) go to slots 4 to 7 of the
    // 8-slot array.
    sViewsWithIds.put(R.id.horsePosition, 4);
    sViewsWithIds.put(R.id.silkImage, 5);
    sViewsWithIds.put(R.id.guideline, 6);
    sViewsWithIds.put(R.id.guideline2, 7);
  }

  public RanHorseBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RanHorseBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        );
    this.fourthDetailText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.firstDetailText.setTag(null);
    this.thirdDetailText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass writes all three texts even before any setter
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is in both the 0x6 and 0x5 masks, so a full refresh rewrites all three texts.
        mDirtyFlags = 0x4L;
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
      // Ids 30 and 10 select the label and the horse; any other id returns false.
      if (30 == variableId) {
        setLabel((String) variable);
      }
      else if (10 == variableId) {
        setRanHorse((RanHorse) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setRanHorse(@Nullable RanHorse RanHorse) {
    this.mRanHorse = RanHorse;
    synchronized(this) {
      // Bit 0x2 only reaches the 0x6 section, leaving the label text as it is.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLabel(@Nullable String Label) {
    this.mLabel = Label;
    synchronized(this) {
      // Bit 0x1 only reaches the 0x5 section, leaving the horse texts as they are.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so no field change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null horse, setNumber receives 0 and the name is null.
    int ranHorseSaddleClothNumber = 0;
    java.lang.String ranHorseHorseName = null;
    java.lang.String labelValue = mLabel;
    com.fensabex.app.model.RanHorse ranHorse = this.mRanHorse;
    // Example: if only setLabel was called, dirty is 0x1, so this block is skipped and only
    // firstDetailText is written below.
    if ((dirtyFlags & 0x6L) != 0 && ranHorse != null) {
        // read ranHorse.saddleClothNumber
        ranHorseSaddleClothNumber = ranHorse.getSaddleClothNumber();
        // read ranHorse.horseName
        ranHorseHorseName = ranHorse.getHorseName();
    }
    if ((dirtyFlags & 0x6L) != 0) {
        com.fensabex.app.ui.shared.ViewUtils.setText(this.fourthDetailText, ranHorseHorseName);
        com.fensabex.app.ui.shared.ViewUtils.setNumber(this.thirdDetailText, ranHorseSaddleClothNumber);
    }
    // The label is rewritten on a label change or a full refresh, even when it is null.
    if ((dirtyFlags & 0x5L) != 0) {
        com.fensabex.app.ui.shared.ViewUtils.setText(this.firstDetailText, labelValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): ranHorse
        flag 2 (0x4L): null
      flag mapping end*/
}
