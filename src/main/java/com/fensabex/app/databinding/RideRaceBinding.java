/*
 * Binds a Race and a Ride into a constraint layout that includes a tip_detail_list_item layout,
 * whose binding (RideBinding4) shows the ride. Race changes write the course name and the
 * formatted date-time into the title and subtitle texts, while ride changes are forwarded to the
 * included binding. Both bindings are invalidated together, and every pass here ends by running
 * the included binding's pending work, so the two stay in step.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.ui.shared.ViewUtils;

public class RideRaceBinding extends RaceRideBinding  {

    /**
     * Nine slots in all; the included layout is placed in slot 3, under the root at slot 0.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0
                , new String[] {"tip_detail_list_item"}
                , new int[] {3}
                , new int[] {R.layout.tip_detail_list_item});
        // Views located only by resource id take slots 4 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tipText, 4);
        sViewsWithIds.put(R.id.timeformVerdict, 5);
        sViewsWithIds.put(R.id.bottomDivider, 6);
        sViewsWithIds.put(R.id.chevron, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Bit 0x1 marks the included item, 0x2/0x4 the variables, 0x8 a full rebind.
    private long mDirtyFlags = -1L;

    public RideRaceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RideRaceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count of 1 lets the included binding be watched as local field 0 (see
        // onFieldChange).
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.fensabex.app.databinding.RideBinding4) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.titleText.setTag(null);
        // Registers the included binding as contained, so its rebind requests go through this
        // binding and one pass here covers both.
        setContainedBinding(rideItemBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also counts as pending when only the included binding has work left.
        if (rideItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the included binding too makes the next pass redo both bindings fully.
        rideItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTipDetail((com.fensabex.app.databinding.RideBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTipDetail(com.fensabex.app.databinding.RideBinding4 TipDetail, int fieldId) {
        // Field id 0 is the id data binding uses for a change to all properties. It sets bit 0x1,
        // and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ride is id 39 and race is id 35; any other id returns false and changes nothing.
        if (39 == variableId) {
            setRide((com.fensabex.app.model.Ride) variable);
        }
        else if (35 == variableId) {
            setRace((com.fensabex.app.model.Race) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRace(@Nullable com.fensabex.app.model.Race Race) {
            // Bit 0x4, property id 35; the title and subtitle texts are the only views the race
            // feeds.
            this.mRace = Race;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setRide(@Nullable com.fensabex.app.model.Ride Ride) {
            // Bit 0x2, property id 39; the ride is only forwarded to the included binding.
            this.mRide = Ride;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String raceCourseName = null;
        java.lang.String raceFormattedDateTime = null;
        com.fensabex.app.model.Ride Ride = this.mRide;
        com.fensabex.app.model.Race Race = this.mRace;

        // 0xc is the race bit or a full rebind. When only setRace was called, the flags are 0x4:
        // the texts are rewritten, and because 0x4 & 0xa is 0 the ride is not forwarded again. A
        // null Race writes null into both texts.
        if ((dirtyFlags & 0xcL) != 0) {
                if (Race != null) {
                    raceCourseName = Race.getCourseName();
                    raceFormattedDateTime = Race.getFormattedDateTime();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                ViewUtils.setText(titleText, raceCourseName);
                ViewUtils.setText(subtitleText, raceFormattedDateTime);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                rideItemBinding.setRide(Ride);
        }
        // Runs on every pass, so pending work in the included binding, whether forwarded here or
        // its own, finishes in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(rideItemBinding);
    }
}
