/*
 * Binds a NonRunnersRace into a race header: the race's riders label goes into runnerCountText and
 * the name of its race summary into headerText. setNonRunnersRace stores the model and marks bit 1
 * of dirtyFlags, and invalidateAll sets bit 2 to force a full pass. executeBindings clears the
 * bits and writes both texts when either bit is set. No observable fields are tracked, so the
 * texts change only through these calls.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.NonRunnersRace;
import com.fensabex.app.model.RaceSummary;
import com.fensabex.app.ui.shared.ViewUtils;

public class NonRunnersRaceBinding2 extends NonRunnersRaceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the race changed and bit 2 means rebind everything. The initial -1 is replaced
     * by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 3);
        sViewsWithIds.put(R.id.leftDivider, 4);
        sViewsWithIds.put(R.id.rightDivider, 5);
        sViewsWithIds.put(R.id.bottomDivider, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }

    public NonRunnersRaceBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 local fields because nothing is observed, then clears the tags on the three bound
     * views and schedules the first full bind.
     */
    private NonRunnersRaceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[6], (Guideline) bindings[7], (View) bindings[4], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[5], (AppCompatTextView) bindings[1], (View) bindings[3]);
        this.runnerCountText.setTag(null);
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet;
        switch (variableId) {
            // 35 is the only id accepted; any other id reports false so the caller knows the
            // variable was not set.
            case 35:
                this.setNonRunnersRace((NonRunnersRace) object);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setNonRunnersRace(NonRunnersRace nonRunnersRace) {
        this.mNonRunnersRace = nonRunnersRace;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * With no observed fields, no change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        NonRunnersRace race = this.mNonRunnersRace;
        String runners = null;
        RaceSummary summary = null;
        String header = null;
        // 3 covers the race bit and the full-rebind bit. A null race, or a race with a null
        // summary, leaves the matching text null.
        if ((3L & flags) != 0L) {
            if (race != null) {
                runners = race.getRidersLabel();
                summary = race.getRaceSummary();
            }

            if (summary != null) {
                header = summary.getName();
            }
        }

        if ((3L & flags) != 0L) {
            ViewUtils.setText(this.runnerCountText, runners);
            ViewUtils.setText(this.headerText, header);
        }

    }
}
