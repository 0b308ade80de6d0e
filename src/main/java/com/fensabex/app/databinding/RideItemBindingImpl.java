package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Ride;
import com.fensabex.app.ui.shared.ViewUtils;

/**
 * Binds one Ride to a row: horse name into jockeyText, odds-with-favourite text into trainerText,
 * cloth number into oddsText. Nothing inside the Ride is observed, so changes to the same Ride
 * object appear only after setRide or invalidateAll() runs again.
 */
public class RideItemBindingImpl extends RideItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to the bindings[] slot the constructor reads. The 11 passed in the
        // public constructor covers indices 0–10, so a new slot needs that number raised too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 4);
        sViewsWithIds.put(R.id.leftDivider, 5);
        sViewsWithIds.put(R.id.rightDivider, 6);
        sViewsWithIds.put(R.id.bottomDivider, 7);
        sViewsWithIds.put(R.id.silkImage, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
    }
    private final ConstraintLayout mRootLayout;

    public RideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[8]
            , (View) bindings[4]
            );
        this.jockeyText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.trainerText.setTag(null);
        this.oddsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set, and executeBindings() tests it with mask 0x3, so every
                // view is rewritten on the next pass even if the ride never changed.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setRide((Ride) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRide(Ride ride) {
        this.ride = ride;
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
        // Copying and clearing the flags under the lock means a setRide that arrives during this
        // pass keeps its bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rideHorseName = null;
        com.fensabex.app.model.Betting rideBetting = null;
        java.lang.String rideBettingOddsWithFavourite = null;
        java.lang.Integer rideClothNumber = null;
        com.fensabex.app.model.Ride ride = this.ride;
        com.fensabex.app.model.Horse rideHorse = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ride, betting or horse, the matching values stay null and are still
                // passed to ViewUtils rather than skipped.
                if (ride != null) {
                    // read ride.betting
                    rideBetting = ride.getBetting();
                    // read ride.clothNumber
                    rideClothNumber = ride.getClothNumber();
                    // read ride.horse
                    rideHorse = ride.getHorse();
                }


                if (rideBetting != null) {
                    // read ride.betting.oddsWithFavourite
                    rideBettingOddsWithFavourite = rideBetting.getOddsWithFavourite();
                }
                if (rideHorse != null) {
                    // read ride.horse.name
                    rideHorseName = rideHorse.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setText(this.jockeyText, rideHorseName);
            ViewUtils.setText(this.trainerText, rideBettingOddsWithFavourite);
            ViewUtils.setNumber(this.oddsText, rideClothNumber);
        }
    }
    /**
     * Starts with every bit set so the first pass rewrites all views even before invalidateAll() narrows it.
     * Only bits 0x1 and 0x2 are ever tested.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ride
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
