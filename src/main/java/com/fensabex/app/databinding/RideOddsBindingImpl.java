/*
 * Binds a Ride to a layout with four text views: cloth number, horse name, a jockey line and a
 * trainer line. setRide stores the ride, sets bit 0 and requests a rebind. executeBindings then
 * walks the ride's jockey, trainer and horse with null checks, formats two lines from string
 * resources, and hides each formatted line when its name is missing. Nothing is observed, so edits
 * inside a Ride show only after setRide or invalidateAll.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.Ride;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

public class RideOddsBindingImpl extends RideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 9 are four dividers and an odds text view, none with expressions. Slots 1 to
        // 4 are the bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 5);
        sViewsWithIds.put(R.id.leftDivider, 6);
        sViewsWithIds.put(R.id.rightDivider, 7);
        sViewsWithIds.put(R.id.bottomDivider, 8);
        sViewsWithIds.put(R.id.odds, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RideOddsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RideOddsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (View) bindings[7]
            , (View) bindings[5]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 lies inside mask 0x3, so this rebinds every view.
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
        // Id 39 is the only variable accepted and carries the Ride; any other id returns false.
        if (39 == variableId) {
            setRide((Ride) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRide(@Nullable Ride Ride) {
        // The field is written before bit 0 is set, so the pass that sees the bit reads the new
        // ride.
        this.mRide = Ride;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setRide during binding triggers
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Ride ride = this.mRide;
        java.lang.String rideJockeyName = null;
        java.lang.String rideTrainerName = null;
        java.lang.String rideHorseName = null;
        java.lang.Integer rideNumber = null;
        Jockey rideJockey = null;
        Trainer rideTrainer = null;
        Horse rideHorse = null;
        java.lang.String jockeyString = null;
        java.lang.String trainerString = null;
        boolean rideJockeyNameNotNull = false;
        boolean rideTrainerNameNotNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null ride leaves every lookup null, and each nested getName is reached only
                // when its parent object exists.
                if (ride != null) {
                    // read ride.getJockey()
                    rideJockey = ride.getJockey();
                    // read ride.getClothNumber()
                    rideNumber = ride.getClothNumber();
                    // read ride.getTrainer()
                    rideTrainer = ride.getTrainer();
                    // read ride.getHorse()
                    rideHorse = ride.getHorse();
                }
                if (rideJockey != null) {
                    // read ride.getJockey().getName()
                    rideJockeyName = rideJockey.getName();
                }
                if (rideTrainer != null) {
                    // read ride.getTrainer().getName()
                    rideTrainerName = rideTrainer.getName();
                }
                if (rideHorse != null) {
                    // read ride.getHorse().getName()
                    rideHorseName = rideHorse.getName();
                }
                // Formatting runs even when the name is null, so the formatted string alone can't
                // tell whether a jockey exists.
                jockeyString = this.valueText.getResources().getString(R.string.jockey, rideJockeyName);
                // Visibility is decided from the raw names, not the formatted lines. For example,
                // a ride with a trainer but no jockey gives false for the jockey line and true for
                // the trainer line.
                rideJockeyNameNotNull = rideJockeyName != null;
                rideTrainerNameNotNull = rideTrainerName != null;
                trainerString = this.footerText.getResources().getString(R.string.trainer, rideTrainerName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setNumber receives the cloth number as a possibly null Integer.
            ViewUtils.setNumber(this.titleText, rideNumber);
            ViewUtils.setText(this.subtitleText, rideHorseName);
            ViewUtils.setText(this.valueText, jockeyString);
            // Text is set before visibility, so a hidden line still carries its formatted text.
            ViewUtils.setVisible(this.valueText, rideJockeyNameNotNull);
            ViewUtils.setText(this.footerText, trainerString);
            ViewUtils.setVisible(this.footerText, rideTrainerNameNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ride
        flag 1 (0x2L): null
    flag mapping end*/
}
