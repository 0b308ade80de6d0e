/*
 * Fills one league table row: setRow stores a LeagueTableRow, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later copies the row's position, name, played count, goal difference and
 * points into five TextViews. invalidateAll uses bit 0x2, and because both bits are tested
 * together through mask 0x3, a full refresh takes the same path. Every read and write of the dirty
 * flags happens under the binding's own lock.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LeagueTableRowBinding2 extends LeagueTableRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view ids are mapped, so all six slots of the bindings array come from the layout's
     * binding tags, with the RelativeLayout root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;

    // Constructor
    public LeagueTableRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LeagueTableRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings located these views by their tags, which are cleared once each view is
        // stored in a field.
        this.positionText.setTag(null);
        this.teamNameText.setTag(null);
        this.playedText.setTag(null);
        this.goalDifferenceText.setTag(null);
        this.pointsText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
            // 41 is the row variable's id; any other id returns false and leaves the binding
            // unchanged.
            if (41 == variableId) {
                setRow((com.fensabex.app.model.footballTable.LeagueTableRow) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * A null row is accepted, and the next rebind then writes null to all five text views.
     */
    public void setRow(com.fensabex.app.model.footballTable.LeagueTableRow row) {
        this.mLeagueTableRow = row;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String rowPoints = null;
        String rowPlayed = null;
        String rowPosition = null;
        String rowGoalDifference = null;
        String rowTeamName = null;
        // Snapshotting and zeroing the flags under the lock means a setRow arriving mid-bind sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensabex.app.model.footballTable.LeagueTableRow row = mLeagueTableRow;

        boolean rowIsNotNull = false;



        rowIsNotNull = (row) != (null);
        // Either bit, 0x1 from setRow or 0x2 from invalidateAll, triggers the reads; e.g. after
        // setRow(r) dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so all five getters run. With a null
        // row the getters are skipped and the strings stay null.
        if ((dirtyFlags & 0x3L) != 0 && rowIsNotNull) {
            rowPoints = row.getPoints();
            rowPlayed = row.getPlayed();
            rowPosition = row.getPosition();
            rowGoalDifference = row.getGoalDifference();
            rowTeamName = row.getName();
        }




        // The write condition omits the null check, so a null row still updates all five views,
        // each with null.
        if((dirtyFlags & 0x3L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.positionText, rowPosition);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.teamNameText, rowTeamName);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.playedText, rowPlayed);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.goalDifferenceText, rowGoalDifference);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.pointsText, rowPoints);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): row
        flag 1 (0x2L): null
    flag mapping end*/
}
