/*
 * Binds a round list item. Each of the three setters stores its value, sets its own dirty bit and
 * requests a rebind, and executeBindings updates only the views whose inputs changed. roundName
 * goes to nameLabel, competitionName to competitionLabel, and round supplies the result text and
 * its visibility value. Bit 0x8, set by invalidateAll, forces all three updates.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Round;

public class RoundItemBinding extends RoundItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven views are located by id at indexes 4 to 10. nameLabel, competitionLabel and
        // resultText, at indexes 1 to 3, come from layout tags, and the array size of 11 below
        // covers indexes 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 4);
        sViewsWithIds.put(R.id.topSeparator, 5);
        sViewsWithIds.put(R.id.nameSeparator, 6);
        sViewsWithIds.put(R.id.resultChevron, 7);
        sViewsWithIds.put(R.id.competitionNameDivider, 8);
        sViewsWithIds.put(R.id.middleGuideline, 9);
        sViewsWithIds.put(R.id.recyclerView2, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RoundItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RoundItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes follow the base constructor's parameter order, not the index order; for
        // example, resultText is index 3 but the eighth argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Only the tagged views and the root have their tags cleared; views located by id keep
        // their tags.
        this.nameLabel.setTag(null);
        this.competitionLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit. The masks 0x9, 0xa and 0xc each pair it with one
                // variable's bit.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27, 46 and 40 match the ids each setter reports; any other id returns false. A value
        // of the wrong type for a matched id throws ClassCastException.
        if (27 == variableId) {
            setRoundName((String) variable);
        }
        else if (46 == variableId) {
            setCompetitionName((String) variable);
        }
        else if (40 == variableId) {
            setRound((Round) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoundName(String RoundName) {
        this.roundName = RoundName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setRound(Round Round) {
        this.round = Round;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setCompetitionName(String CompetitionName) {
        this.competitionName = CompetitionName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets a bit
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roundName = this.roundName;
        java.lang.String competitionName = this.competitionName;
        java.lang.Integer roundNumberGetRoundNumber = null;
        int safeUnboxRoundNumberGetRoundNumber = 0;
        java.lang.String roundLabel = null;
        com.fensabex.app.model.Round round1 = this.round;
        boolean roundResultVisibleRoundRoundType = false;
        boolean ownerBRRoundNumber1 = false;
        java.lang.String roundResultVisibleRoundRoundType2 = null;

        // Runs when round changed or everything is invalid. A null round leaves the label, number
        // and type null.
        if ((dirtyFlags & 0xcL) != 0) {


            if (round1 != null) {
                // read round.label
                roundLabel = round1.getLabel();
                // read round.getRoundNumber()
                roundNumberGetRoundNumber = round1.getRoundNumber();
                // read round.roundType
                roundResultVisibleRoundRoundType2 = round1.getRoundType();
            }


            // read ViewDataBinding.safeUnbox(round.getRoundNumber())
            safeUnboxRoundNumberGetRoundNumber = ViewDataBinding.safeUnbox(roundNumberGetRoundNumber);
            // read (round.roundType) != (null)
            roundResultVisibleRoundRoundType = (roundResultVisibleRoundRoundType2) != (null);
            // read (ViewDataBinding.safeUnbox(round.getRoundNumber())) != (1)
            ownerBRRoundNumber1 = (safeUnboxRoundNumberGetRoundNumber) != (1);
            // read ((round.roundType) != (null)) && ((ViewDataBinding.safeUnbox(round.getRoundNumber())) != (1))
            roundResultVisibleRoundRoundType = roundResultVisibleRoundRoundType && ownerBRRoundNumber1;
        }

        // Each block checks its own mask. After setRoundName alone, only 0x1 is set, so
        // competitionLabel and resultText are left untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            com.fensabex.app.ui.shared.ViewUtils.setText(this.nameLabel, roundName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.fensabex.app.ui.shared.ViewUtils.setText(this.competitionLabel, competitionName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The label text is set even when the visibility value is false.
            com.fensabex.app.ui.shared.ViewUtils.setText(this.resultText, roundLabel);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.resultText, roundResultVisibleRoundRoundType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roundName
        flag 1 (0x2L): competitionName
        flag 2 (0x4L): round
        flag 3 (0x8L): null
    flag mapping end*/
}
