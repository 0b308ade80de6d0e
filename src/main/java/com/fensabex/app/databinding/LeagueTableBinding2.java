/*
 * Binds one LeagueTable to a card layout and turns its label and description into text and
 * visibility on three text views. setTable stores the table, sets a dirty bit and asks for a
 * rebind. executeBindings later takes and clears the dirty bits under the same lock and pushes the
 * values through ViewUtils. The constructor looks the views up once through mapBindings, using the
 * slot numbers registered in the static block, and then forces a first full bind.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.android.R;
import com.fensabex.app.model.footballTable.LeagueTable;
import com.fensabex.app.ui.shared.ViewUtils;

public class LeagueTableBinding2 extends LeagueTableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 9 hold views with an id but no binding expression; slots 0 to 3 are the views
     * this class binds or tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leaguePosition, 4);
        sViewsWithIds.put(R.id.leagueTeamName, 5);
        sViewsWithIds.put(R.id.leaguePlayed, 6);
        sViewsWithIds.put(R.id.leagueGoalDifference, 7);
        sViewsWithIds.put(R.id.leaguePoints, 8);
        sViewsWithIds.put(R.id.leagueTableRow, 9);
    }

    private final CardView cardView;

    public LeagueTableBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a 10-slot array, so each index here must match
        // the static table and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LeagueTableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; there are none, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Slot 0 is the root card, which the superclass constructor takes no parameter for, so it
        // is held here.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.pointsText.setTag(null);
        this.goalDiffText.setTag(null);
        this.formText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass writes every view, even if setTable is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; 0x2 lies inside the 0x3 mask, so
                // executeBindings runs its full branch.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returning false for any other id tells the caller this layout has no such variable.
        if (45 == variableId) {
            setTable((LeagueTable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(LeagueTable Table) {
        this.leagueTable = Table;
        synchronized(this) {
            // OR keeps any bit already pending, such as the invalidate-all bit from the
            // constructor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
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
            // Bits are read and cleared in one locked step, so a setTable call during the bind
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeagueTable table = this.leagueTable;
        boolean leagueFormLabelJavaLangStringStringLR = false;
        String leagueFormLabelJavaLangStringString = null;
        boolean leagueTableForTableBol = false;
        String pointsS = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null table both strings stay null, which hides all three views and clears
                // their text.
                if (table != null) {
                    // read table.getLabel()
                    leagueFormLabelJavaLangStringString = table.getLabel();
                    // read table.getTableDescription()
                    pointsS = table.getTableDescription();
                }


                // read table.getLabel() != null
                leagueFormLabelJavaLangStringStringLR = leagueFormLabelJavaLangStringString != null;


            // read table.getTableDescription() != null
            leagueTableForTableBol = pointsS != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setText(this.pointsText, pointsS);
            // goalDiffText has no data of its own here; it follows the description, so a null
            // description hides both pointsText and goalDiffText.
            ViewUtils.setVisible(this.pointsText, leagueTableForTableBol);
            ViewUtils.setVisible(this.goalDiffText, leagueTableForTableBol);
            ViewUtils.setText(this.formText, leagueFormLabelJavaLangStringString);
            ViewUtils.setVisible(this.formText, leagueFormLabelJavaLangStringStringLR);
        }
    }
    // 0x1L: table, 0x2L: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
