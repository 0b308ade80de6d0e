/*
 * Drives the next-race card from a NextRaceViewModel, showing a countdown text and the next race's
 * title and time. setRacecardsViewModel stores the model and sets bit 0x4. executeBindings then
 * reads the model's countdown and next-race LiveData, registers observers on them under local
 * field ids 0 and 1, and writes their values into three text views. When either LiveData later
 * changes, onFieldChange turns its id into bit 0x1 or 0x2, and the masks in executeBindings limit
 * the next pass to the views that source feeds.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class RaceCardBinding extends RacecardsBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 12 are found by these ids. Slots 0 to 3, the refresh layout and the three
        // bound text views, come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nextRaceCard, 4);
        sViewsWithIds.put(R.id.nextRaceText, 5);
        sViewsWithIds.put(R.id.nextRaceDetails, 6);
        sViewsWithIds.put(R.id.chevron, 7);
        sViewsWithIds.put(R.id.upperMidDivider, 8);
        sViewsWithIds.put(R.id.nextRaceContainer, 9);
        sViewsWithIds.put(R.id.lowerMidDivider, 10);
        sViewsWithIds.put(R.id.skyBetLogo, 11);
        sViewsWithIds.put(R.id.partnerText, 12);
    }

    // Constructor
    public RaceCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RaceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, matching ids 0 and 1 in
        // updateLiveDataRegistration and onFieldChange. The casts follow the base constructor's
        // parameter order, not the slot numbers.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[8]
        );
        // Only the views taken from tag slots 0 to 3 have their tags cleared.
        this.titleText.setTag(null);
        this.refreshLayout.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is a bit of its own that every mask in executeBindings (0xf, 0xd, 0xe) includes,
            // so a full invalidation refreshes both the countdown and the race fields.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 48 is the view model's variable id, and a value of another type under that id fails at
        // the cast.
        if (48 == variableId) {
            setRacecardsViewModel((com.fensabex.app.horseRacingUi.racecards.NextRaceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRacecardsViewModel(com.fensabex.app.horseRacingUi.racecards.NextRaceViewModel RacecardsViewModel) {
        this.mRacecardsViewModel = RacecardsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the countdown
        // LiveData and 1 for the next-race LiveData. Returning true tells the framework a rebind
        // is needed.
        switch (localFieldId) {
            case 0:
                return onChangeRacecardsViewModelCountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeRacecardsViewModelNextRace((androidx.lifecycle.MutableLiveData<com.fensabex.app.model.RaceDetails>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRacecardsViewModelCountText(androidx.lifecycle.MutableLiveData<java.lang.String> RacecardsViewModelCountText, int fieldId) {
        // LiveData changes are reported with fieldId 0; any other id leaves the flags alone and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRacecardsViewModelNextRace(androidx.lifecycle.MutableLiveData<com.fensabex.app.model.RaceDetails> RacecardsViewModelNextRace, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String racecardsViewModelCountTextGetValue = null;
        String racecardsViewModelNextRaceValueRaceTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> racecardsViewModelCountText = null;
        com.fensabex.app.model.Race racecardsViewModelNextRaceValueRace = null;
        com.fensabex.app.model.RaceDetails racecardsViewModelNextRaceValue = null;
        String racecardsViewModelNextRaceValueRaceTime = null;
        androidx.lifecycle.MutableLiveData<com.fensabex.app.model.RaceDetails> racecardsViewModelNextRace = null;

        // Because the flags are taken and cleared under the lock, a LiveData change during this
        // pass sets a new bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensabex.app.horseRacingUi.racecards.NextRaceViewModel racecardsViewModel = this.mRacecardsViewModel;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so the countdown is reread when its LiveData changed, the
            // model was replaced, or everything was invalidated. It is not reread when only the
            // next race changed, since 0x2 & 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                if (racecardsViewModel != null) {
                    // read racecardsViewModel.countText
                    racecardsViewModelCountText = racecardsViewModel.getCountdownText();
                }
                // This is called even when the LiveData is null, so switching to a model without
                // one, or to a null model, moves or drops the observer on slot 0 instead of
                // leaving the old one attached.
                updateLiveDataRegistration(0, racecardsViewModelCountText);

                if (racecardsViewModelCountText != null) {
                    // read racecardsViewModel.countText.getValue()
                    racecardsViewModelCountTextGetValue = racecardsViewModelCountText.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8 and applies the same rule to the next-race LiveData, so a
            // countdown change alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (racecardsViewModel != null) {
                    // read racecardsViewModel.nextRace
                    racecardsViewModelNextRace = racecardsViewModel.getNextRace();
                }
                updateLiveDataRegistration(1, racecardsViewModelNextRace);


                if (racecardsViewModelNextRace != null) {
                    // read racecardsViewModel.nextRace.getValue()
                    racecardsViewModelNextRaceValue = racecardsViewModelNextRace.getValue();
                }

                // Each link in the chain from model to LiveData, value and race is checked for
                // null. A break anywhere leaves title and time null, and those nulls are still
                // written to the views below.
                boolean racecardsViewModelNextRaceValueNotNull = false;
                boolean raceNotNull = false;


                racecardsViewModelNextRaceValueNotNull = (racecardsViewModelNextRaceValue) != (null);
                if (racecardsViewModelNextRaceValueNotNull) {

                    // read racecardsViewModel.nextRace.getValue().race
                    racecardsViewModelNextRaceValueRace = racecardsViewModelNextRaceValue.getRaceSummary();


                    raceNotNull = (racecardsViewModelNextRaceValueRace) != (null);
                    if (raceNotNull) {

                        // read racecardsViewModel.nextRace.getValue().race.title
                        racecardsViewModelNextRaceValueRaceTitle = racecardsViewModelNextRaceValueRace.getName();
                        // read racecardsViewModel.nextRace.getValue().race.time
                        racecardsViewModelNextRaceValueRaceTime = racecardsViewModelNextRaceValueRace.getTime();
                    }
                }
            }
        }
        // The writes use the same masks as the reads, so a view is only touched when its source
        // could have changed; e.g. a countdown tick (0x1) updates countText alone.
        if ((dirtyFlags & 0xeL) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.titleText, racecardsViewModelNextRaceValueRaceTitle);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.timeText, racecardsViewModelNextRaceValueRaceTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.countText, racecardsViewModelCountTextGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): racecardsViewModel.countText
        flag 1 (0x2L): racecardsViewModel.nextRace
        flag 2 (0x4L): racecardsViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
