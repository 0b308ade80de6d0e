/*
 * Binds one Race to a summary row of three text views: race info title, spanned race name and
 * formatted date and time. setRace stores the race and marks bit 1, and invalidateAll marks bit 2.
 * executeBindings snapshots and clears the flags under the lock and updates all three views when
 * either bit is set.
 */
package com.fensabex.app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.fensabex.android.R;
import com.fensabex.app.model.Race;
import com.fensabex.app.ui.shared.ViewUtils;

public class RaceDividersBinding extends RaceSummaryBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 of the 9-slot bindings array hold the dividers and guideline, which are found
     * by ID and never updated.
     */
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();

    // data
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.topDivider, 4);
        sViewsWithIds.put(R.id.leftDivider, 5);
        sViewsWithIds.put(R.id.rightDivider, 6);
        sViewsWithIds.put(R.id.bottomDivider, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }

    public RaceDividersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Variable id 35 is notified here and matched in setVariable; requestRebind schedules the pass
     * rather than running it.
     */
    public void setRace(Race race) {
        this.race = race;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Race race = this.race;
        Spanned raceName = null;
        String raceTime = null;

        // A null race leaves name and time null, while setRaceInfo still receives the race itself,
        // null included.
        if ((dirty & 3L) != 0L) {
            if (race != null) {
                raceName = race.getSpannedName();
                raceTime = race.getFormattedDateTime();
            }
        }
        if ((dirty & 3L) != 0L) {
            ViewUtils.setRaceInfo(this.titleText, race);
            ViewUtils.setSpanned(this.subtitleText, raceName);
            ViewUtils.setText(this.infoText, raceTime);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 2 makes mask 3 match on the next pass, which the constructor relies on
            // for the first bind.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj,
                                    int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setRace((Race) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private RaceDividersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, consistent with onFieldChange returning false; the argument
        // order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (Guideline) bindings[8]
            , (View) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[4]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryLayout.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
