/*
 * Shows a Race's formatted off time in a single titleText and colours it by whether the race
 * reports completion. setRace stores the race and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock, then writes the text and colour when
 * either bit is set. Nothing is observed, so updates arrive only through setRace or invalidateAll.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Race;
import com.fensabex.app.ui.shared.ViewUtils;

public class RaceTitleBinding2 extends RaceTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The whole layout is one view at slot 0, so no id lookups or includes are needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;

    public RaceTitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RaceTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One mapped view and no observed fields, hence the 1 passed to mapBindings and the 0
        // here.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        this.titleText.setTag(null);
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
            case 35:
                this.setRace((Race) object);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setRace(Race race) {
        this.mRace = race;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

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

        Race race = this.mRace;
        // These defaults apply when the race is null: light blue colour and null text.
        boolean isEntered = false;
        String raceTime = null;
        int titleTextTextColour = 0;
        if ((flags & 3L) != 0L) {
            if (race != null) {
                isEntered = race.isGreyhoundCompleted();
                raceTime = race.getFormattedOffTime();
            }

            if ((flags & 3L) != 0L) {
                if (isEntered) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }

            // Example: isGreyhoundCompleted true gives fensaBexRed; false, or no race, gives
            // fensaBexLightBlue. The colour is resolved through titleText's context.
            titleTextTextColour = ViewDataBinding.getColorFromResource(this.titleText, isEntered ? R.color.fensaBexRed : R.color.fensaBexLightBlue);
        }

        if ((flags & 3L) != 0L) {
            // Both values are written on every pass that has a set bit, so the colour always
            // matches the race whose time is shown.
            ViewUtils.setText(this.titleText, raceTime);
            this.titleText.setTextColor(titleTextTextColour);
        }

    }
}
