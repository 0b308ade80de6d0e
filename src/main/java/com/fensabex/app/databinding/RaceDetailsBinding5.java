/*
 * Fills a race's betting breakdown from a RaceDetails object, using seven CurrencyString values.
 * Each value is written to one text view and controls the visibility of that view and a paired
 * one. setRaceDetails sets bit 1 and requests a rebind; executeBindings takes and clears the bits,
 * reads every value, and adds bit 8 or bit 4 to record whether the race is not abandoned. The
 * finished flag is read only when bit 8 is set, and the root layout shows only for a finished race
 * that is not abandoned. invalidateAll drives the same full pass through bit 2.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.CurrencyString;
import com.fensabex.app.model.RaceDetails;
import com.fensabex.app.ui.shared.ViewUtils;

public class RaceDetailsBinding5 extends RaceDetailsBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three views are found by id at indices 15 to 17 and handed to the superclass, but
     * nothing here binds them or clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bettingBreakdown, 15);
        sViewsWithIds.put(R.id.bettingBreakdownBorder, 16);
        sViewsWithIds.put(R.id.guideline, 17);
    }

    /**
     * Dirty bits are 1 for a new RaceDetails, 2 for full invalidation, 4 for abandoned and 8 for
     * not abandoned. The field starts with every bit set until the constructor's invalidateAll
     * sets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public RaceDetailsBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRaceDetails(RaceDetails raceDetails) {
        this.raceDetails = raceDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RaceDetails raceDetails = this.raceDetails;
        CurrencyString trifecta = null;
        boolean trifectaLocationValue = false;
        boolean positionLocationValue = false;
        boolean timeLocationValue = false;
        boolean prizeLocationValue = false;
        boolean jockeyLocationValue = false;
        boolean weightLocationValue = false;
        boolean formLocationValue = false;
        boolean raceStatusNotAbandoned = false;
        CurrencyString exacta = null;
        CurrencyString time = null;
        CurrencyString prize = null;
        CurrencyString jockey = null;
        CurrencyString weight = null;
        CurrencyString tricast = null;
        // With a null raceDetails, every value stays null and abandoned stays false, so all pairs
        // are hidden and bit 8 is set, though isFinished is then skipped by the null check.
        if ((dirtyFlags & 3L) != 0L) {
            boolean raceStatusAbandoned = false;
            if (raceDetails != null) {
                trifecta = raceDetails.getTrifecta();
                time = raceDetails.getToteWin();
                exacta = raceDetails.getExacta();
                prize = raceDetails.getPlaceWin();
                raceStatusAbandoned = raceDetails.isAbandoned();
                jockey = raceDetails.getSwingers();
                weight = raceDetails.getStraightForecast();
                tricast = raceDetails.getTricast();
            }
            // Each pair's visibility is just whether its value is non-null. time holds getToteWin,
            // prize holds getPlaceWin, jockey holds getSwingers and weight holds
            // getStraightForecast.
            trifectaLocationValue = trifecta != null;
            timeLocationValue = time != null;
            positionLocationValue = exacta != null;
            prizeLocationValue = prize != null;
            raceStatusNotAbandoned = !raceStatusAbandoned;
            jockeyLocationValue = jockey != null;
            weightLocationValue = weight != null;
            formLocationValue = tricast != null;
            if ((dirtyFlags & 3L) != 0L) {
                // Bit 8 gates the isFinished read below; bit 4 is recorded here but no later mask
                // tests it.
                if (raceStatusNotAbandoned) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }
        boolean isCompleted = false;
        if ((dirtyFlags & 8L) != 0L) {
            boolean completed = false;
            if (raceDetails != null) {
                completed = raceDetails.isFinished();
            }
            isCompleted = completed;
        }
        boolean raceStatusNotAbandoned1 = false;
        // Example: a race that is not abandoned and is finished gives true and shows the root. An
        // abandoned race sets bit 4, so isCompleted stays false and the root is hidden. A race
        // that is not abandoned but unfinished also hides it.
        if ((3L & dirtyFlags) != 0L) {
            raceStatusNotAbandoned1 = raceStatusNotAbandoned ? isCompleted : false;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Each value goes through setCurrency and shows along with a second view: exacta with
            // positionText and nameText, time with timeText and distanceText, tricast with
            // goingText and classText, prize with prizeText and trainerText, jockey with
            // jockeyText and ownerText, weight with weightText and ageText, and trifecta with
            // formText and ratingText.
            ViewUtils.setCurrency(this.positionText, exacta);
            ViewUtils.setVisible(this.positionText, positionLocationValue);
            ViewUtils.setVisible(this.nameText, positionLocationValue);
            ViewUtils.setVisible(this.mRootLayout, raceStatusNotAbandoned1);
            ViewUtils.setCurrency(this.timeText, time);
            ViewUtils.setVisible(this.timeText, timeLocationValue);
            ViewUtils.setVisible(this.distanceText, timeLocationValue);
            ViewUtils.setCurrency(this.goingText, tricast);
            ViewUtils.setVisible(this.goingText, formLocationValue);
            ViewUtils.setVisible(this.classText, formLocationValue);
            ViewUtils.setCurrency(this.prizeText, prize);
            ViewUtils.setVisible(this.prizeText, prizeLocationValue);
            ViewUtils.setVisible(this.trainerText, prizeLocationValue);
            ViewUtils.setCurrency(this.jockeyText, jockey);
            ViewUtils.setVisible(this.jockeyText, jockeyLocationValue);
            ViewUtils.setVisible(this.ownerText, jockeyLocationValue);
            ViewUtils.setCurrency(this.weightText, weight);
            ViewUtils.setVisible(this.weightText, weightLocationValue);
            ViewUtils.setVisible(this.ageText, weightLocationValue);
            ViewUtils.setCurrency(this.formText, trifecta);
            ViewUtils.setVisible(this.formText, trifectaLocationValue);
            ViewUtils.setVisible(this.ratingText, trifectaLocationValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private RaceDetailsBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indices 1 to 14 are the bound text views and 15 to 17 the id-mapped views, passed in the
        // order the superclass constructor takes them. Index 0 is kept here as mRootLayout so that
        // its visibility can be set.
        super(bindingComponent, view, 0, (TextView) bindings[15], (View) bindings[16], (TextView) bindings[6], (TextView) bindings[5], (Guideline) bindings[17], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
        this.positionText.setTag(null);
        this.nameText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.timeText.setTag(null);
        this.distanceText.setTag(null);
        this.goingText.setTag(null);
        this.classText.setTag(null);
        this.prizeText.setTag(null);
        this.trainerText.setTag(null);
        this.jockeyText.setTag(null);
        this.ownerText.setTag(null);
        this.weightText.setTag(null);
        this.ageText.setTag(null);
        this.formText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 36 is accepted, matching the id that setRaceDetails reports.
        if (36 != variableId) {
            return false;
        }
        setRaceDetails((RaceDetails) variable);
        return true;
    }
}
