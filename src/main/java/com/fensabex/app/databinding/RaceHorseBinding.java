/*
 * Binds a race row showing one top-rated horse: the horse name, the saddle-cloth number, the odds
 * on either a bet button or a bet link, and the race's formatted date and time. setRace and
 * setTopRatedHorse each store their object, set their own dirty bit (0x1 or 0x2) under the lock
 * and request a rebind, and invalidateAll sets 0x4. executeBindings snapshots and clears the bits,
 * then updates the horse views only for 0x2 or 0x4 and the raceName view only for 0x1 or 0x4, so
 * changing one variable leaves the other's views untouched.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.BetReference;
import com.fensabex.app.model.ExternalReference;
import com.fensabex.app.model.Race;
import com.fensabex.app.model.TopRatedHorse;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class RaceHorseBinding extends RaceHorseBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 12 come from view ids. Slots 0 to 5 hold the root, raceName, jockeyName,
     * horseName, betButton and betLink, the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topDivider, 6);
        sViewsWithIds.put(R.id.leftDivider, 7);
        sViewsWithIds.put(R.id.rightDivider, 8);
        sViewsWithIds.put(R.id.bottomDivider, 9);
        sViewsWithIds.put(R.id.silkImage, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.guideline2, 12);
    }

    @Override
    public void setRace(Race Race) {
        // Bit 0x1 feeds only the 0x5 mask in executeBindings, so a new race refreshes just the
        // raceName view.
        this.mRace = Race;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setTopRatedHorse(TopRatedHorse TopRatedHorse) {
        // Bit 0x2 feeds the 0x6 mask, so a new horse refreshes the name, odds, button, link and
        // saddle-cloth views but not the race date.
        this.mTopRatedHorse = TopRatedHorse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public RaceHorseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RaceHorseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: for example,
        // bindings[9] becomes bottomDivider and bindings[3] becomes horseName.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.horseName.setTag(null);
        this.betButton.setTag(null);
        this.betLink.setTag(null);
        this.rootLayout.setTag(null);
        this.jockeyName.setTag(null);
        this.raceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x5 and the 0x6 mask, so a full invalidation refreshes
                // every bound view even when neither variable changed.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setRace((Race) variable);
        }
        else if (47 == variableId) {
            setTopRatedHorse((TopRatedHorse) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // race
        Race Race = this.mRace;
        // topRatedHorse
        TopRatedHorse TopRatedHorse = this.mTopRatedHorse;
        // race.createdDateTime
        String raceCreatedDateTime = ((dirtyFlags & 0x5L) != 0 && Race != null) ? Race.getFormattedDateTime() : null;
        // Nonzero when the horse changed (0x2) or everything was invalidated (0x4). For example,
        // after only setRace, dirtyFlags is 0x1 and this is 0, so the else branch leaves every
        // horse value null or false.
        long horseDirtyFlags = dirtyFlags & 0x6L;
        // buttonVisible
        boolean BetButtonVisible;
        // topRatedHorse.rideReference.externalReference[0]
        ExternalReference topRatedHorseRideReferenceExternalReference0;
        // topRatedHorse.rideReference.externalReference[0] != null
        boolean hasExternalReference;
        // topRatedHorse.saddleClothNumber
        String topRatedHorseSaddleClothNumber;
        // topRatedHorse.horseName
        String topRatedHorseHorseName;
        // topRatedHorse.odds
        String topRatedHorseOdds;

        if (horseDirtyFlags != 0) {
                // topRatedHorse.rideReference
                BetReference TopRatedHorseRideReference;
                // A null horse makes every derived value null, which in turn makes
                // BetButtonVisible false.
                if (TopRatedHorse != null) {
                    // read topRatedHorse.horseName
                    topRatedHorseHorseName = TopRatedHorse.getHorseName();
                    // read topRatedHorse.rideReference
                    TopRatedHorseRideReference = TopRatedHorse.getRideReference();
                    // read topRatedHorse.odds
                    topRatedHorseOdds = TopRatedHorse.getOdds();
                    // read topRatedHorse.saddleClothNumber
                    topRatedHorseSaddleClothNumber = TopRatedHorse.getSaddleClothNumber();
                }
                else {
                    topRatedHorseSaddleClothNumber = null;
                    topRatedHorseHorseName = null;
                    TopRatedHorseRideReference = null;
                    topRatedHorseOdds = null;
                }

                // topRatedHorse.rideReference.externalReference
                List<ExternalReference> TopRatedHorseRideReferenceExternalReference;
                if (TopRatedHorseRideReference != null) {
                    // read topRatedHorse.rideReference.externalReference
                    TopRatedHorseRideReferenceExternalReference = TopRatedHorseRideReference.getExternalReference();
                }
                else {
                    TopRatedHorseRideReferenceExternalReference = null;
                }

                // Records only whether odds are present; whether the button is actually shown also
                // depends on the external reference, worked out below.
                BetButtonVisible = (topRatedHorseOdds != null);
            if (horseDirtyFlags != 0) {
                // Bits 0x10 and 0x40 mark the odds-present branch, and bits 0x8 and 0x20 the
                // odds-absent one; of these, only 0x40 is read later, by the bet link check.
                if (BetButtonVisible) {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }

                // getFromList returns null for an index past the end, so an empty reference list
                // gives the same result as a missing one: no first reference, and
                // hasExternalReference false.
                if (TopRatedHorseRideReferenceExternalReference != null) {
                    // read topRatedHorse.rideReference.externalReference[0]
                    topRatedHorseRideReferenceExternalReference0 = getFromList(TopRatedHorseRideReferenceExternalReference, 0);
                }
                else {
                    topRatedHorseRideReferenceExternalReference0 = null;
                }
                hasExternalReference = (topRatedHorseRideReferenceExternalReference0 != null);
        }
        else {
            hasExternalReference = false;
            BetButtonVisible = false;
            topRatedHorseHorseName = null;
            topRatedHorseSaddleClothNumber = null;
            topRatedHorseOdds = null;
            topRatedHorseRideReferenceExternalReference0 = null;
        }
        // Worked case: odds "5/1" with one external reference give betButtonShown true and
        // BetLinkVisible false; the same odds with an empty list give the reverse; null odds hide
        // both.
        long bindDirtyFlags = 0x6L & dirtyFlags;
        // button is shown when odds are present and an external reference exists
        boolean betButtonShown = (bindDirtyFlags != 0 && BetButtonVisible) ? hasExternalReference : false;
        // link is shown when odds are present and no external reference exists
        boolean BetLinkVisible = bindDirtyFlags != 0 ? (BetButtonVisible ? (0x40L & dirtyFlags) != 0 && topRatedHorseRideReferenceExternalReference0 == null : false) : false;
        // The button is clickable exactly when an external reference exists, and both the button
        // and the link get the odds text even when hidden.
        if (bindDirtyFlags != 0) {

            ViewUtils.setText(this.horseName, topRatedHorseHorseName);
            this.betButton.setClickable(hasExternalReference);
            ViewUtils.setText(this.betButton, topRatedHorseOdds);
            ViewUtils.setVisible(this.betButton, betButtonShown);
            ViewUtils.setText(this.betLink, topRatedHorseOdds);
            ViewUtils.setVisible(this.betLink, BetLinkVisible);
            // The view held in jockeyName receives the saddle-cloth number.
            ViewUtils.setText(this.jockeyName, topRatedHorseSaddleClothNumber);
        }
        // raceName shows the formatted date and time read from the race; with a null race it is
        // set with null.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewUtils.setText(this.raceName, raceCreatedDateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
