/*
 * Binds a Ride to a ConstraintLayout row showing the horse name, jockey, trainer label, age and
 * weight labels, draw, cloth number, finish distance, odds and description. setRide stores the
 * ride and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the
 * bits under the lock, reads the ride's nested objects, formats labels from string resources and
 * writes each view through ViewUtils. Several views are hidden when their source value is null,
 * and the description is also hidden when it is empty. Nothing inside the ride is observed, so
 * changes show only after another setRide or invalidateAll.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Betting;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.Ride;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

public class RideBinding2 extends RideItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        sparseViewIds = new SparseIntArray();
        // These views are found only by id and take slots 11 to 14. They go to the superclass, but
        // executeBindings never writes them.
        sparseViewIds.put(R.id.topDivider, 11);
        sparseViewIds.put(R.id.horsePosition, 12);
        sparseViewIds.put(R.id.silkGuideline, 13);
        sparseViewIds.put(R.id.silkImage, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All ones until the constructor's invalidateAll sets 0x2. Bit 0x1 means the ride changed and
     * 0x2 means full rebind. During a bind, 0x8 records a non-null description and 0x4 a null one.
     */
    private long mDirtyFlags = -1L;

    public RideBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, ten bound text views at 1 to 10, and the four id-only views at
        // 11 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, sparseViewIds));
    }

    private RideBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the superclass's parameter order, so each index must stay
        // matched to the parameter it feeds.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (Guideline) bindings[13]
                , (ImageView) bindings[14]
                , (View) bindings[11]
                , (TextView) bindings[3]
        );
        this.ageText.setTag(null);
        this.drawText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.weightText.setTag(null);
        this.horseNameText.setTag(null);
        this.jockeyText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oddsText.setTag(null);
        this.formText.setTag(null);
        this.trainerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 39 routes to setRide; other ids return false.
        if (39 == variableId) {
            setRide((Ride) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRide(@Nullable Ride Ride) {
        // The field is assigned before the flag, so the scheduled bind reads the new ride.
        this.ride = Ride;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock lets a later setRide set its bit again and get
            // its own rebind.
            mDirtyFlags = 0;
        }
        Ride ride = this.ride;
        long rideDirty = dirtyFlags & 0x3L;
        boolean finishingTimeVisible;
        boolean descriptionNotNull;
        boolean ageVisible;
        String ageLabel;
        boolean numberVisible;
        Integer rideDraw;
        String rideFinishingTime;
        String trainerLabel;
        boolean jockeyVisible;
        String rideNumber;
        boolean weightVisible;
        String bettingWinner;
        String weightLabel;
        String rideDescription;
        String horseName;
        String rideStatus;
        String jockeyName;
        if (rideDirty != 0) {
            Betting rideBetting;
            Trainer rideTrainer;
            Horse rideHorse;
            Jockey rideJockey;
            String rideHandicap;
            // A null ride leaves every value null, so the texts are cleared and the null-dependent
            // views hidden.
            if (ride != null) {
                rideBetting = ride.getBetting();
                rideTrainer = ride.getTrainer();
                rideHorse = ride.getHorse();
                rideStatus = ride.getRideStatus();
                rideJockey = ride.getJockey();
                // The cloth number becomes the statusText string; a null number stays null and
                // hides statusText.
                rideNumber = ride.getClothNumber() != null ? ride.getClothNumber().toString() : null;
                rideDraw = ride.getDrawNumber();
                rideHandicap = ride.getHandicap();
                rideFinishingTime = ride.getFinishDistance();
                rideDescription = ride.getRideDescription();
            } else {
                rideDescription = null;
                rideStatus = null;
                rideBetting = null;
                rideTrainer = null;
                rideHorse = null;
                rideJockey = null;
                rideNumber = null;
                rideDraw = null;
                rideHandicap = null;
                rideFinishingTime = null;
            }
            bettingWinner = rideBetting != null ? rideBetting.getOddsWithFavourite() : null;
            String trainerName = rideTrainer != null ? rideTrainer.getName() : null;
            Integer horseAge;
            if (rideHorse != null) {
                horseAge = rideHorse.getAge();
                horseName = rideHorse.getName();
            } else {
                horseName = null;
                horseAge = null;
            }
            jockeyName = rideJockey != null ? rideJockey.getName() : null;
            numberVisible = rideNumber != null;
            weightVisible = rideHandicap != null;
            // Labels are formatted even when their value is null. Age and weight visibility come
            // from the raw values, while the trainer label has no visibility binding.
            weightLabel = weightText.getResources().getString(R.string.weight, rideHandicap);
            finishingTimeVisible = rideFinishingTime != null;
            descriptionNotNull = rideDescription != null;
            // Records the description as present (0x8) or null (0x4) for the empty-string check
            // below.
            if (rideDirty != 0) {
                if (descriptionNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            trainerLabel = trainerText.getResources().getString(R.string.trainer, trainerName);
            ageVisible = horseAge != null;
            ageLabel = ageText.getResources().getString(R.string.age, horseAge);
            jockeyVisible = jockeyName != null;
        } else {
            finishingTimeVisible = false;
            descriptionNotNull = false;
            ageVisible = false;
            weightVisible = false;
            numberVisible = false;
            jockeyVisible = false;
            horseName = null;
            rideStatus = null;
            rideNumber = null;
            rideDraw = null;
            ageLabel = null;
            rideDescription = null;
            rideFinishingTime = null;
            weightLabel = null;
            trainerLabel = null;
            bettingWinner = null;
            jockeyName = null;
        }
        boolean descriptionNotEmpty;
        // A description such as "3-1" is shown; both "" and null are hidden.
        if ((dirtyFlags & 0x8L) != 0 && !"".equals(rideDescription)) {
            descriptionNotEmpty = true;
        } else {
            descriptionNotEmpty = false;
        }
        long bindDirty = dirtyFlags & 0x3L;
        // Views are written only when the ride or full-rebind bit was set.
        boolean descriptionVisible = bindDirty != 0 ? (descriptionNotNull ? descriptionNotEmpty : false) : false;
        if (bindDirty != 0) {
            ViewUtils.setText(this.ageText, ageLabel);
            ViewUtils.setVisible(this.ageText, ageVisible);
            // setNumber takes the Integer draw directly, whereas the other fields are passed as
            // strings.
            ViewUtils.setNumber(this.drawText, rideDraw);
            ViewUtils.setText(this.timeText, rideFinishingTime);
            ViewUtils.setVisible(this.timeText, finishingTimeVisible);
            ViewUtils.setText(this.statusText, rideNumber);
            ViewUtils.setVisible(this.statusText, numberVisible);
            ViewUtils.setText(this.weightText, weightLabel);
            ViewUtils.setVisible(this.weightText, weightVisible);
            ViewUtils.setText(this.horseNameText, horseName);
            ViewUtils.setText(this.jockeyText, jockeyName);
            ViewUtils.setVisible(this.jockeyText, jockeyVisible);
            ViewUtils.setText(this.oddsText, bettingWinner);
            ViewUtils.setText(this.formText, rideDescription);
            ViewUtils.setVisible(this.formText, descriptionVisible);
            ViewUtils.setText(this.trainerText, trainerLabel);
        }
    }
}
