/*
 * Binds one runner row to a Ride: cloth number, draw label, horse name, trainer and jockey line,
 * and an odds button. setRide stores the ride, marks the binding dirty and requests a rebind.
 * executeBindings then reads the ride, its Betting and its Horse, and writes the values through
 * ViewUtils. Nothing observable is tracked, so the row only updates when setRide or invalidateAll
 * is called.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Betting;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Ride;
import com.fensabex.app.ui.shared.ViewUtils;

/**
 * Data binding support class.
 */
public class RideOddsBinding extends RideBaseBinding {

    /**
     * No included layouts. The ids below map the silk image and guidelines to slots 6 to 8, while
     * slots 0 to 5 come from binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 marks a new ride and bit 2 a full invalidation; -1 sets all bits before the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.silkImage, 6);
        viewsWithIds.put(R.id.silkGuideline, 7);
        viewsWithIds.put(R.id.oddsGuideline, 8);
    }

    public RideOddsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private RideOddsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no LiveData or observable is watched. Views go to
        // RideBaseBinding by slot, in its constructor order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[5], (Guideline) bindings[8], (Guideline) bindings[7], (ImageView) bindings[6], (TextView) bindings[4]);
        // Tags used only by mapBindings are cleared once each view is stored.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts only variable id 39. Other ids return false, and a non-Ride value fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (39 != variableId) {
            z = false;
        } else {
            setRide((Ride) variable);
        }
        return z;
    }

    /**
     * Bit 1 is set after the ride is stored, so the next executeBindings reads the new value.
     */
    @Override
    public void setRide(Ride Ride) {
        this.ride = Ride;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Returns false for every field because this binding registers no observables.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setRide during the pass sets a
        // fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Ride ride = this.ride;
        // Mask 3 covers both bits, so either a new ride or invalidateAll rebinds every view.
        long rideDirty = dirtyFlags & 3;
        boolean betIsOpen = false;
        String horseName = null;
        Integer clothNumber = null;
        String drawNumberLabel = null;
        String trainerAndJockey = null;
        String odds = null;
        if (rideDirty != 0) {
            Betting betting = null;
            Horse horse = null;
            // A null ride leaves every value null and betIsOpen false, so the texts receive null
            // and the odds button hides.
            if (ride != null) {
                betting = ride.getBetting();
                drawNumberLabel = ride.getDrawNumberLabel();
                clothNumber = ride.getClothNumber();
                trainerAndJockey = ride.getTrainerAndJockeyLine();
                horse = ride.getHorse();
            }
            if (betting != null) {
                odds = betting.getOddsWithFavourite();
            }
            if (horse != null) {
                horseName = horse.getName();
            }
            // Whether odds are present alone decides the button's visibility. A ride whose Betting
            // returns an odds string shows the button with that text, while a ride with no Betting
            // or null odds hides it.
            if (odds != null) {
                betIsOpen = true;
            }
        }
        if (rideDirty != 0) {
            ViewUtils.setNumber(this.titleText, clothNumber);
            ViewUtils.setText(this.subtitleText, drawNumberLabel);
            ViewUtils.setText(this.detailText, horseName);
            ViewUtils.setText(this.actionButton, odds);
            ViewUtils.setVisible(this.actionButton, betIsOpen);
            ViewUtils.setText(this.statusText, trainerAndJockey);
        }
    }
}
