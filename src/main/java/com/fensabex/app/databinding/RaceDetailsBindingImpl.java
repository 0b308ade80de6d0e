/*
 * Binds a RaceDetails object into a small layout: the subtitle TextView in slot 1 shows the value
 * from getBettingForecast, and the bettingForecast view in slot 2 is only handed to the base
 * class. setRaceDetails sets bit 0x1 and requests a rebind; executeBindings does its work when
 * that bit or the full-rebind bit 0x2 is set.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class RaceDetailsBindingImpl extends RaceDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bettingForecast id is mapped to slot 2 and passed first to the base constructor, but
        // no expression writes to it.
        sViewsWithIds.put(R.id.bettingForecast, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearLayout;

    // control flags: 0x1 raceDetails changed, 0x2 rebind everything
    private long mDirtyFlags = -1L;

    public RaceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RaceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.subtitle.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 0x2 is in mask 0x3 of executeBindings, so it forces the subtitle to be set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 36, the race details, is accepted here.
        if (36 == variableId) {
            setRaceDetails((com.fensabex.app.model.RaceDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRaceDetails(@Nullable com.fensabex.app.model.RaceDetails RaceDetails) {
        this.mRaceDetails = RaceDetails;
        synchronized(this) {
            // Setting 0x1 is enough for executeBindings, whose mask 0x3 includes both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String runnersFormat = null;
        com.fensabex.app.model.RaceDetails raceDetails = this.mRaceDetails;

        if ((dirtyFlags & 0x3L) != 0) {
            // read raceDetails.bettingForecast
            runnersFormat = ((raceDetails) != null) ? raceDetails.getBettingForecast() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.subtitle, runnersFormat);
        }
    }
}
