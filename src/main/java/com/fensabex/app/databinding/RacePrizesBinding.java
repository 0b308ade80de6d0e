/*
 * Binds the prize section of race details by resolving the root ConstraintLayout, a prize money
 * label and four LinearLayout columns, and handing them to the RaceDetailsBinding3 base. A
 * RaceDetails value can be set through setRaceDetails or setVariable with id 36. executeBindings
 * writes no view values: a bind pass only clears mDirtyFlags, so hasPendingBindings returns false
 * afterwards.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.RaceDetails;

public class RacePrizesBinding extends RaceDetailsBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five layout ids to slots 1 to 5 of the six-slot array from mapBindings; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.prizeMoney, 1);
        sViewsWithIds.put(R.id.leftPosition, 2);
        sViewsWithIds.put(R.id.leftPrizes, 3);
        sViewsWithIds.put(R.id.rightPosition, 4);
        sViewsWithIds.put(R.id.rightPrizes, 5);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    public RacePrizesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private RacePrizesBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the base constructor's order, not their index order: 2 and 3 come
        // before 1, then 4 and 5.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 36 leaves the details unchanged and returns false.
        if (36 == variableId) {
            setRaceDetails((com.fensabex.app.model.RaceDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRaceDetails(RaceDetails raceDetails) {
        // Only stores the reference; nothing else in this class reads it.
        this.raceDetails = raceDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
