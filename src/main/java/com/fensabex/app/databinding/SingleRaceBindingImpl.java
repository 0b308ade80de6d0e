/*
 * Binds the single-race screen to a SingleRaceViewModel. It observes three LiveData values: race
 * details, a login prompt flag and a replay flag. From these it fills the race name, off time,
 * winning time, distance and status views, controls visibility of the progress bar and the runner
 * and form lists, and feeds two included breakdown bindings and two view stubs. Each LiveData has
 * its own dirty bit (0x2 login prompt, 0x8 race details, 0x10 replay), so one change re-reads only
 * that value. 0x20 marks a new view model and 0x40 a full rebind.
 */
package com.fensabex.app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel;
import com.fensabex.app.model.Race;
import com.fensabex.app.model.RaceDetails;
import com.fensabex.app.model.Ride;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class SingleRaceBindingImpl extends AbstractSingleRaceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The LinearLayout in slot 2 includes betting_breakdown in slot 14 and prize_breakdown in
        // slot 15. The two video stubs and the runner and also-ran views are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(2, 
            new String[] {"betting_breakdown", "prize_breakdown"},
            new int[] {14, 15},
            new int[] {R.layout.betting_breakdown, R.layout.prize_breakdown});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 8);
        sViewsWithIds.put(R.id.loggedOutVideoView, 9);
        sViewsWithIds.put(R.id.runnersContainer, 16);
        sViewsWithIds.put(R.id.alsoRanLayout, 17);
        sViewsWithIds.put(R.id.alsoRanHeading, 18);
        sViewsWithIds.put(R.id.alsoRanDivider, 19);
        sViewsWithIds.put(R.id.alsoRanContainer, 20);
    }
    private final LinearLayout rootLayout;

    public SingleRaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SingleRaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 gives observer slots: 1 login prompt, 3 race details, 4 replay
        // flag, and 0 and 2 for the two breakdown binding types, matching onFieldChange. The stubs
        // in slots 8 and 9 are wrapped in ViewStubProxy so their layouts can be bound after
        // inflation.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[20]
            , (View) bindings[19]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            , (com.fensabex.app.databinding.RaceDetailsBinding4) bindings[14]
            , (SwipeRefreshLayout) bindings[0]
            , (ProgressBar) bindings[13]
            , new ViewStubProxy((ViewStub) bindings[9])
            , (RecyclerView) bindings[12]
            , (View) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (com.fensabex.app.databinding.AbstractRaceDetailsBinding) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[16]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[8])
            , (TextView) bindings[6]
            );
        setContainedBinding(this.headerLayout);
        this.swipeRefreshLayout.setTag(null);
        this.progressBar.setTag(null);
        // Each stub proxy is tied to this binding, so a layout inflated from the stub gets its
        // binding through this one.
        this.secondIncludedLayout.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.runnersList.setTag(null);
        this.dividerView.setTag(null);
        this.trackText.setTag(null);
        this.goingText.setTag(null);
        setContainedBinding(this.raceDetailsLayout);
        this.distanceText.setTag(null);
        this.prizeText.setTag(null);
        this.formList.setTag(null);
        this.timeText.setTag(null);
        this.firstIncludedLayout.setContainingBinding(this);
        this.raceNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x40 is part of every mask in executeBindings, so it
                // refreshes every value.
                mDirtyFlags = 0x40L;
        }
        // Both included breakdown bindings are invalidated too; the stub proxies are not.
        headerLayout.invalidateAll();
        raceDetailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the two included bindings are checked here; inflated stub bindings are not
        // consulted.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (raceDetailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only binding variable id 48 is accepted. Other ids return false.
        if (48 == variableId) {
            setViewModel((SingleRaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SingleRaceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included bindings' LiveData observe under the same
        // lifecycle.
        headerLayout.setLifecycleOwner(lifecycleOwner);
        raceDetailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true raises the slot's bit and requests a rebind. Bits 0x1 and 0x4, from slots
        // 0 and 2, appear in no mask in executeBindings, so those changes only lead to the
        // executeBindingsOn calls at the end.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrizeBreakdown((com.fensabex.app.databinding.AbstractRaceDetailsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelResultsReady((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelWinnerFlagBinding((com.fensabex.app.databinding.RaceDetailsBinding4) object, fieldId);
            case 3 :
                return onChangeViewModelRaceDetails((LiveData<RaceDetails>) object, fieldId);
            case 4 :
                return onChangeViewModelWinnerFlag((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrizeBreakdown(com.fensabex.app.databinding.AbstractRaceDetailsBinding ViewModelPrizeBreakdown, int fieldId) {
        // Each handler accepts only field id 0, the whole-value change. Other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultsReady(LiveData<java.lang.Boolean> ViewModelResultsReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWinnerFlagBinding(com.fensabex.app.databinding.RaceDetailsBinding4 ViewModelWinnerFlagBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRaceDetails(LiveData<RaceDetails> ViewModelRaceDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWinnerFlag(LiveData<java.lang.Boolean> ViewModelWinnerFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a LiveData update that arrives
            // mid-pass raises a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleRaceViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelResultsReadyGetValue = null;
        java.lang.Boolean viewModelWinnerFlagGetValue = null;
        RaceDetails viewModelRaceDetailsGetValue = null;
        java.lang.String viewModelRaceDetailsGetValueDistance = null;
        java.lang.Integer viewModelRaceDetailsGetValueRacePrice = null;
        Spanned viewModelRaceDetailsGetValueRaceSummary = null;
        java.lang.String offTimeText = null;
        java.lang.String winningTimeText = null;
        boolean viewModelRaceDetailsGetValueNull = false;
        boolean viewModelRaceDetailsGetValueNotNull = false;
        boolean viewModelRaceDetailsGetValueRidesNotEmpty = false;
        boolean viewModelRaceDetailsGetValueRaceDistanceTextNotNull = false;

        // Mask 0x7a covers every bit except the two breakdown-binding bits 0x1 and 0x4.
        if ((dirtyFlags & 0x7aL) != 0) {

            // Mask 0x62 means login prompt, view model or rebind all. Slot 1 is re-registered on
            // the current view model's getLoginPrompt LiveData, or on null when there is no view
            // model.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<java.lang.Boolean> viewModelResultsReady = null;
                if (viewModel != null) {
                    viewModelResultsReady = viewModel.getLoginPrompt();
                }
                updateLiveDataRegistration(1, viewModelResultsReady);


                if (viewModelResultsReady != null) {
                    viewModelResultsReadyGetValue = viewModelResultsReady.getValue();
                }
            }

            // Mask 0x68 means race details, view model or rebind all. Every derived value below
            // comes from this single getValue, so a race-details change refreshes all the race
            // views together.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<RaceDetails> viewModelRaceDetails = null;
                if (viewModel != null) {
                    viewModelRaceDetails = viewModel.getRaceDetails();
                }
                updateLiveDataRegistration(3, viewModelRaceDetails);


                if (viewModelRaceDetails != null) {
                    viewModelRaceDetailsGetValue = viewModelRaceDetails.getValue();
                }

                Race viewModelRaceDetailsGetValueRace = null;
                List<Ride> viewModelRaceDetailsGetValueRides = null;
                if (viewModelRaceDetailsGetValue != null) {
                    // Distance is read straight from the race summary, guarded against a null
                    // summary, and is later written to prizeText.
                    viewModelRaceDetailsGetValueDistance = (viewModelRaceDetailsGetValue.getRaceSummary() != null ? viewModelRaceDetailsGetValue.getRaceSummary().getDistance() : null);
                    viewModelRaceDetailsGetValueRace = viewModelRaceDetailsGetValue.getRaceSummary();
                    viewModelRaceDetailsGetValueRacePrice = viewModelRaceDetailsGetValue.getStatusText();
                    viewModelRaceDetailsGetValueRides = viewModelRaceDetailsGetValue.getRides();
                }
                viewModelRaceDetailsGetValueNotNull = (viewModelRaceDetailsGetValue) != (null);
                viewModelRaceDetailsGetValueNull = (viewModelRaceDetailsGetValue) == (null);

                java.lang.String viewModelRaceDetailsGetValueRaceDistanceText = null;
                java.lang.String viewModelRaceDetailsGetValueRaceWinningTime = null;
                java.lang.String viewModelRaceDetailsGetValueRaceOffTime = null;
                if (viewModelRaceDetailsGetValueRace != null) {
                    viewModelRaceDetailsGetValueRaceSummary = viewModelRaceDetailsGetValueRace.getSpannedName();
                    viewModelRaceDetailsGetValueRaceDistanceText = viewModelRaceDetailsGetValueRace.getDistance();
                    viewModelRaceDetailsGetValueRaceWinningTime = viewModelRaceDetailsGetValueRace.getWinningTime();
                    viewModelRaceDetailsGetValueRaceOffTime = viewModelRaceDetailsGetValueRace.getOffTime();
                }
                // A null rides list yields false here, so it counts as not empty. With null race
                // details, the runner list, divider and track text therefore stay visible while
                // the progress bar shows and the form list hides.
                boolean viewModelRaceDetailsGetValueRidesIsEmpty = viewModelRaceDetailsGetValueRides != null ? viewModelRaceDetailsGetValueRides.isEmpty() : false;
                viewModelRaceDetailsGetValueRaceDistanceTextNotNull = (viewModelRaceDetailsGetValueRaceDistanceText) != (null);
                // Both strings are formatted from the views' resources even when the time is null.
                // Whether the views show them depends only on whether the distance is non-null.
                winningTimeText = this.raceNameText.getResources().getString(R.string.winningTime, viewModelRaceDetailsGetValueRaceWinningTime);
                offTimeText = this.goingText.getResources().getString(R.string.offTime, viewModelRaceDetailsGetValueRaceOffTime);
                viewModelRaceDetailsGetValueRidesNotEmpty = !viewModelRaceDetailsGetValueRidesIsEmpty;
            }

            // Mask 0x70 means replay flag, view model or rebind all. Slot 4 follows the current
            // getReplayEnabled LiveData.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<java.lang.Boolean> viewModelWinnerFlag = null;
                if (viewModel != null) {
                    viewModelWinnerFlag = viewModel.getReplayEnabled();
                }
                updateLiveDataRegistration(4, viewModelWinnerFlag);


                if (viewModelWinnerFlag != null) {
                    viewModelWinnerFlagGetValue = viewModelWinnerFlag.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x68L) != 0) {

            // Child bindings only receive the new value here. Their views update in the
            // executeBindingsOn calls at the end of the method.
            this.headerLayout.setRaceDetails(viewModelRaceDetailsGetValue);
            ViewUtils.setVisible(this.progressBar, viewModelRaceDetailsGetValueNull);
            ViewUtils.setVisible(this.runnersList, viewModelRaceDetailsGetValueRidesNotEmpty);
            ViewUtils.setVisible(this.dividerView, viewModelRaceDetailsGetValueRidesNotEmpty);
            ViewUtils.setVisible(this.trackText, viewModelRaceDetailsGetValueRidesNotEmpty);
            ViewUtils.setText(this.goingText, offTimeText);
            // The off time and winning time texts show only when the race distance is non-null. A
            // race that has times but no distance hides both.
            ViewUtils.setVisible(this.goingText, viewModelRaceDetailsGetValueRaceDistanceTextNotNull);
            this.raceDetailsLayout.setRaceDetails(viewModelRaceDetailsGetValue);
            ViewUtils.setSpanned(this.distanceText, viewModelRaceDetailsGetValueRaceSummary);
            ViewUtils.setText(this.prizeText, viewModelRaceDetailsGetValueDistance);
            ViewUtils.setVisible(this.formList, viewModelRaceDetailsGetValueNotNull);
            ViewUtils.setTextFromResource(this.timeText, viewModelRaceDetailsGetValueRacePrice);
            ViewUtils.setText(this.raceNameText, winningTimeText);
            ViewUtils.setVisible(this.raceNameText, viewModelRaceDetailsGetValueRaceDistanceTextNotNull);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                // Before inflation, only the stub's visibility follows the flag, with null
                // unboxing to false. After inflation, the value goes to the inflated binding as
                // variable 17 instead.
                if (!this.secondIncludedLayout.isInflated()) {
                    ViewUtils.setVisible(this.secondIncludedLayout.getViewStub(), safeUnbox(viewModelWinnerFlagGetValue));
                }
                if (this.secondIncludedLayout.isInflated()) {
                    this.secondIncludedLayout.getBinding().setVariable(17, safeUnbox(viewModelWinnerFlagGetValue));
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                // The login prompt stub follows the same pattern: visibility before inflation,
                // variable 17 on its binding after.
                if (!this.firstIncludedLayout.isInflated()) {
                    ViewUtils.setVisible(this.firstIncludedLayout.getViewStub(), safeUnbox(viewModelResultsReadyGetValue));
                }
                if (this.firstIncludedLayout.isInflated()) {
                    this.firstIncludedLayout.getBinding().setVariable(17, safeUnbox(viewModelResultsReadyGetValue));
                }
        }
        // Children run after their variables were set above, so they bind the current race details
        // in this same pass. A stub's binding runs only once its layout is inflated, because
        // getBinding is null before that.
        executeBindingsOn(headerLayout);
        executeBindingsOn(raceDetailsLayout);
        if (secondIncludedLayout.getBinding() != null) {
            executeBindingsOn(secondIncludedLayout.getBinding());
        }
        if (firstIncludedLayout.getBinding() != null) {
            executeBindingsOn(firstIncludedLayout.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
