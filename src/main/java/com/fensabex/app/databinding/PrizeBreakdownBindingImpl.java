/*
 * Shows or hides a prize breakdown block based on the prize list of a RaceDetails. setRaceDetails,
 * or setVariable with id 36, stores the value, raises bit 0x1 and requests a rebind; invalidateAll
 * raises 0x2. executeBindings walks from RaceDetails to Prizes to the prize list. It makes the
 * root layout visible only when that list is non-null and non-empty. The position and prize
 * containers are only held here for other code to use; this binding writes nothing into them.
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
import com.fensabex.app.model.Prize;
import com.fensabex.app.model.Prizes;
import com.fensabex.app.model.RaceDetails;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class PrizeBreakdownBindingImpl extends AbstractRaceDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All seven child views are found by id and placed in slots 1–7. Slot 0 is the root
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prizeMoney, 1);
        sViewsWithIds.put(R.id.prizeMoneyBorder, 2);
        sViewsWithIds.put(R.id.leftPosition, 3);
        sViewsWithIds.put(R.id.leftPrizes, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.rightPosition, 6);
        sViewsWithIds.put(R.id.rightPrizes, 7);
    }
    private final ConstraintLayout rootLayout;

    public PrizeBreakdownBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrizeBreakdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, because the root's visibility is the only value this
        // binding writes.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only binding variable id 36 is accepted. Other ids return false.
        if (36 == variableId) {
            setRaceDetails((RaceDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRaceDetails(RaceDetails RaceDetails) {
        this.raceDetails = RaceDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called during binding
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RaceDetails raceDetails = this.raceDetails;
        List<Prize> raceDetailsPrizesList = null;
        boolean raceDetailsPrizesListNotNull = false;
        boolean rootLayoutVisible = false;

        // A null RaceDetails or a null Prizes leaves the list null.
        if ((dirtyFlags & 0x3L) != 0) {
            Prizes raceDetailsPrizes = null;
            if (raceDetails != null) {
                raceDetailsPrizes = raceDetails.getPrizes();
            }
            if (raceDetailsPrizes != null) {
                raceDetailsPrizesList = raceDetailsPrizes.getPrizeList();
            }
            raceDetailsPrizesListNotNull = (raceDetailsPrizesList) != (null);
            // Bits 0x4 (list null) and 0x8 (list non-null) record the outcome for this pass only.
            // They are set on the local copy and never reach mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (raceDetailsPrizesListNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // isEmpty is read only when 0x8 is set, so a null list is never dereferenced. Examples: a
        // 3-prize list sets 0x8, is not empty, and makes the root visible. An empty list gives
        // false and hides the root. A null Prizes sets 0x4 and also hides it.
        boolean raceDetailsPrizesListNotEmpty = (dirtyFlags & 0x8L) != 0 ? !(raceDetailsPrizesList != null ? raceDetailsPrizesList.isEmpty() : false) : false;
        if ((dirtyFlags & 0x3L) != 0 && raceDetailsPrizesListNotNull) {
            rootLayoutVisible = raceDetailsPrizesListNotEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setVisible(this.rootLayout, rootLayoutVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
