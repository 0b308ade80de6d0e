/*
 * Binds a Ride to a row of four views: horse name to titleView, rating to valueView, and the
 * odds-with-favourite text to both actionButton and subtitleView. The race's first external
 * reference picks which odds view shows: with odds and a reference only the button, with odds but
 * none only the subtitle, without odds neither. setRide and invalidateAll mark bits and request a
 * rebind; executeBindings takes and clears them under the lock and writes every view in one pass.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Betting;
import com.fensabex.app.model.ExternalReference;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.ModelReference;
import com.fensabex.app.model.Ride;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class RideBindingImpl extends RideBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 marks a new ride, bit 2 a full invalidation; -1 is narrowed to 2 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root at 0, then valueView, titleView, actionButton and subtitleView at 1 to
        // 4; sViewsWithIds is null because every slot is a bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setRide arriving mid-bind sets a new bit and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Ride ride = this.ride;
        long rideChanged = dirtyFlags & 3L;
        // stays true only when the odds are set and the race has no external reference
        boolean raceexternalReferenceInt0Null = true;
        ExternalReference raceexternalReferenceInt0 = null;
        boolean subtitleVisible = false;
        String ridebettingoddsWithFavourite;
        boolean ridebettingFractionalOddsNonNull;
        boolean rideExternalReferenceNonNull;
        Integer ridegetRating123;
        String horsename;

        if (rideChanged != 0) {
            Betting betting;
            ModelReference race;
            Horse horse;
            // A null ride gives null betting, race and horse, so every text is cleared, the rating
            // is null and both odds views are hidden.
            if (ride != null) {
                // read ride.betting
                betting = ride.getBetting();
                // read ride.race
                race = ride.getRideReference();
                // read ride.horse
                horse = ride.getHorse();
                // read ride.rating123
                ridegetRating123 = ride.getRating123();
            } else {
                ridegetRating123 = null;
                betting = null;
                race = null;
                horse = null;
            }
            if (betting != null) {
                // read ride.betting.oddsWithFavourite
                ridebettingoddsWithFavourite = betting.getOddsWithFavourite();
            } else {
                ridebettingoddsWithFavourite = null;
            }
            List<ExternalReference> raceexternalReference;
            if (race != null) {
                // read ride.race.externalReference
                raceexternalReference = race.getExternalReference();
            } else {
                raceexternalReference = null;
            }
            // read ride.horse.name
            horsename = horse != null ? horse.getName() : null;

            // read ride.betting.oddsWithFavourite != null
            ridebettingFractionalOddsNonNull = (ridebettingoddsWithFavourite) != (null);
            // Bits 4 to 32 live only in this local copy; bit 8 records that odds are present and
            // is tested below.
            if (rideChanged != 0) {
                if (ridebettingFractionalOddsNonNull) {
                        dirtyFlags |= 8L | 32L;
                }
                else {
                        dirtyFlags |= 4L | 16L;
                }
            }
            // getFromList returns null when the index is past the end, so an empty list counts as
            // no reference, the same as a null list.
            if (raceexternalReference != null) {
                // read ride.race.externalReference.get(0)
                raceexternalReferenceInt0 = getFromList(raceexternalReference, 0);
            }
            // read ride.race.externalReference.get(0) != null
            rideExternalReferenceNonNull = (raceexternalReferenceInt0) != (null);
        } else {
            horsename = null;
            ridebettingoddsWithFavourite = null;
            ridegetRating123 = null;
            rideExternalReferenceNonNull = false;
            ridebettingFractionalOddsNonNull = false;
        }
        // Example: odds "5/2" with an empty reference list keeps bit 8 and a null first reference,
        // so this flag stays true, subtitleView shows "5/2" and actionButton is hidden.
        if ((dirtyFlags & 8L) == 0 || raceexternalReferenceInt0 != null) {
            raceexternalReferenceInt0Null = false;
        }
        long bindFlags = dirtyFlags & 3L;
        // Example: odds "5/2" with a non-null first reference gives true here and false for
        // subtitleVisible, so only the button shows; with null odds both stay false.
        boolean buttonVisible = bindFlags != 0 && ridebettingFractionalOddsNonNull ? rideExternalReferenceNonNull : false;
        if (bindFlags != 0 && ridebettingFractionalOddsNonNull) {
            subtitleVisible = raceexternalReferenceInt0Null;
        }
        if (bindFlags != 0) {
            ViewUtils.setText(this.titleView, horsename);
            // Clickability follows the first reference alone, apart from the odds, so a hidden
            // button can still be marked clickable.
            this.actionButton.setClickable(rideExternalReferenceNonNull);
            ViewUtils.setText(this.actionButton, ridebettingoddsWithFavourite);
            ViewUtils.setVisible(this.actionButton, buttonVisible);
            ViewUtils.setText(this.subtitleView, ridebettingoddsWithFavourite);
            ViewUtils.setVisible(this.subtitleView, subtitleVisible);
            // The rating goes through as an Integer, which is null when the ride or its rating is
            // absent.
            ViewUtils.setNumber(this.valueView, ridegetRating123);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 39 is the ride; any other id returns false and changes nothing.
        if (39 == variableId) {
            setRide((Ride) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRide(Ride Ride) {
        // Written before the dirty bit so the next executeBindings reads this ride.
        this.ride = Ride;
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

}
