/*
 * Binds a RunnerListItem to a race header row: runner name to the title, odds to the button, and
 * race time and race name, formatted through a string resource, to the subtitle. setModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings takes and clears
 * those bits under the instance lock and writes all four view properties in one pass. No
 * observable fields are tracked, so changes inside the item only show after setModel or
 * invalidateAll is called again.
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
import com.fensabex.app.model.RunnerListItem;
import com.fensabex.app.ui.shared.ViewUtils;

public class RaceHeaderBinding extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; starting at -1 sets every bit, and
     * the constructor's invalidateAll then narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // mapBindings fills a seven-slot array: slot 0 is the root, slots 1 to 3 hold title,
        // subtitle and button, and these ids place the icon, guideline and divider in slots 4, 5
        // and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abcMyStable, 4);
        sViewsWithIds.put(R.id.prevResultGuideline, 5);
        sViewsWithIds.put(R.id.bottomDivider, 6);
    }

    public RaceHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RaceHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[6]
            , (Guideline) bindings[5]
            );
        this.title.setTag(null);
        this.button.setTag(null);
        this.subtitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
                // Assigned rather than ORed: bit 2 alone passes the 3L mask in executeBindings, so
                // a pending bit 1 is covered anyway.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setModel arriving mid-bind sets a fresh
        // bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RunnerListItem model = this.mModel;
        long modelChanged = dirtyFlags & 3L;
        // stays true only when the ride reference and the race reference are both set
        boolean raceReferenceNonNull = true;
        boolean buttonVisible = false;
        boolean rideReferenceNonNull;
        String raceTimeCourse;
        String runnerName;
        String odds;

        if (modelChanged != 0) {
            String raceTime;
            String rideReference;
            String raceName;
            // A null model leaves every read value null, so the texts are cleared and the button
            // ends up hidden.
            if (model != null) {
                // read model.raceTime
                raceTime = model.getRaceTime();
                // read model.rideReference
                rideReference = model.getRideReference();
                // read model.raceName
                raceName = model.getRaceName();
                // read model.runnerName
                runnerName = model.getRunnerName();
                // read model.odds
                odds = model.getOdds();
            } else {
                raceTime = null;
                rideReference = null;
                raceName = null;
                runnerName = null;
                odds = null;
            }

            // read model.rideReference != null
            rideReferenceNonNull = (rideReference) != (null);
            // The subtitle pattern is filled with the race time as the first argument and the race
            // name as the second.
            raceTimeCourse = String.format(this.subtitle.getResources().getString(R.string.race_time_course), raceTime, raceName);
            if (modelChanged != 0) {
                // Bits 8 and 4 exist only in this local copy and record which side of the
                // ride-reference test was taken, for the race-reference check below.
                if (rideReferenceNonNull) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
        } else {
            rideReferenceNonNull = false;
            raceTimeCourse = null;
            runnerName = null;
            odds = null;
        }
        // The race reference is read only on the bit-8 path; for example a model with a ride
        // reference but a null race reference keeps bit 8, fails this test, and leaves the button
        // hidden.
        if ((dirtyFlags & 8L) == 0 || (model != null ? model.getRaceReference() : null) == null) {
            raceReferenceNonNull = false;
        }
        long bindFlags = dirtyFlags & 3L;
        if (bindFlags != 0 && rideReferenceNonNull) {
            buttonVisible = raceReferenceNonNull;
        }
        if((dirtyFlags & 3L) != 0) {
            ViewUtils.setText(this.title, runnerName);
            ViewUtils.setText(this.button, odds);
            ViewUtils.setVisible(this.button, buttonVisible);
            ViewUtils.setText(this.subtitle, raceTimeCourse);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; any other id returns false and changes nothing.
        if (1 == variableId) {
            setModel((RunnerListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(RunnerListItem Model) {
        // The field is written before the dirty bit, so executeBindings sees the new item once it
        // reads that bit.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so field changes never request a rebind.
        return false;
    }

}
