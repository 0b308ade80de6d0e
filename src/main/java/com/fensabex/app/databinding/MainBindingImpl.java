/*
 * Binds a MainViewModel to the main layout by switching view visibility from four LiveData
 * sources: location status, network state, the location gate's stage and an update-required flag.
 * Each source has its own dirty bit and observer slot. Setting the model, or a change in any
 * source, sets a bit and requests a rebind. executeBindings then re-reads only the sources whose
 * masks match and passes booleans to ViewUtils.setVisible. No layouts are included, so all of the
 * work stays inside this binding.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.fensabex.android.R;
import com.fensabex.app.service.location.LocationGate;
import com.fensabex.app.service.location.LocationGateEvent;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.ui.main.MainViewModel;
import com.fensabex.app.ui.shared.ViewUtils;

public class MainBindingImpl extends MainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 13 are views with ids and no expressions. Slots 0 to 3 are the four views
        // kept as private fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cross_sell_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.networkConnectionLayout, 6);
        sViewsWithIds.put(R.id.bottomNavBar, 7);
        sViewsWithIds.put(R.id.locationOnboardingFragment, 8);
        sViewsWithIds.put(R.id.locationErrorFragment, 9);
        sViewsWithIds.put(R.id.minimumVersionErrorFragment, 10);
        sViewsWithIds.put(R.id.mainAppbar, 11);
        sViewsWithIds.put(R.id.fragmentContainer, 12);
        sViewsWithIds.put(R.id.view2, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final LinearLayout locationLayout;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots in total, matching the highest index 13 used above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per case in onFieldChange.
        super(bindingComponent, root, 4
            , (View) bindings[7]
            , (View) bindings[4]
            , (FragmentContainerView) bindings[12]
            , (View) bindings[9]
            , (View) bindings[8]
            , (AppBarLayout) bindings[11]
            , (View) bindings[10]
            , (View) bindings[6]
            , (View) bindings[5]
            , (View) bindings[13]
            );
        this.locationLayout = (LinearLayout) bindings[0];
        // Each private view's tag is cleared once the view has been located during mapping.
        this.locationLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[3];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the visibility of every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 is in every mask used by executeBindings, so setting only this bit re-runs
                // all four read blocks and all view updates.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 48 is the only variable accepted and carries the view model; any other id returns
        // false.
        if (48 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // The field is written before bit 4 is set, and bit 4 is in every source mask, so all four
        // LiveData are fetched again from the new model and re-registered.
        this.mViewModel = MainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateLiveDataRegistration in executeBindings: 0 location status, 1 network,
        // 2 gate stage, 3 update required. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLocationStatus((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeNetworkState((NetworkStatusLiveData) object, fieldId);
            case 2 :
                return onChangeLocationState((androidx.lifecycle.MutableLiveData<LocationGateEvent>) object, fieldId);
            case 3 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationStatus(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelLocationStatus, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the mask alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkState(NetworkStatusLiveData ViewModelNetworkService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationState(androidx.lifecycle.MutableLiveData<LocationGateEvent> ViewModelLocationGateStageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, which executeBindings registers with getUpdateRequired().
     */
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> ViewModelUpdateRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so bits set by changes during this pass
        // trigger a later pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel viewModel = this.mViewModel;
        LiveData viewModelLocationGateStageState = null;
        LiveData viewModelLocationStatus = null;
        boolean viewModelLocationStatusJAVA_0 = false;
        LocationGateEvent viewModelLocationStageState = null;
        LiveData viewModelUpdateRequired = null;
        boolean viewModelUpdateRequiredJAVA_1 = false;
        boolean viewModelLocationStageStateLocationGateEventSHOW_ONBOARDING = false;
        LocationGate viewModelLocationGate = null;
        LiveData viewModelNetworkService = null;
        boolean viewModelNetworkServiceJAVAUviewModelNetworkService = false;
        boolean viewModelLocationStageStateLocationGateEventFINISH = false;

        // 0x3f covers all six bits, so any pending change reaches at least one read block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is location status (bit 0), view model (bit 4) or full invalidation (bit 5). A
            // null model or LiveData leaves the value false, and a null Boolean unboxes to false.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLocationStatus()
                        viewModelLocationStatus = viewModel.getLocationStatus();
                    }
                    updateLiveDataRegistration(0, viewModelLocationStatus);


                    if (viewModelLocationStatus != null) {
                        // read viewModel.getLocationStatus().getValue()
                        viewModelLocationStatusJAVA_0 = ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelLocationStatus.getValue());
                    }
            }
            // 0x34 is gate stage (bit 2) plus bits 4 and 5. The stage is reached through
            // viewModel.locationGate, and a null at any step leaves the stage null.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.locationGate
                        viewModelLocationGate = viewModel.locationGate;
                    }
                    if (viewModelLocationGate != null) {
                        // read viewModel.locationGate.getStageState()
                        viewModelLocationGateStageState = viewModelLocationGate.getStageState();
                    }
                    updateLiveDataRegistration(2, viewModelLocationGateStageState);


                    if (viewModelLocationGateStageState != null) {
                        // read viewModel.locationGate.getStageState().getValue()
                        viewModelLocationStageState = (LocationGateEvent) viewModelLocationGateStageState.getValue();
                    }


                    // read viewModel.locationGate.getStageState().getValue() == LocationGateEvent.SHOW_ONBOARDING
                    viewModelLocationStageStateLocationGateEventSHOW_ONBOARDING = (viewModelLocationStageState) == (LocationGateEvent.SHOW_ONBOARDING);
                    // read viewModel.locationGate.getStageState().getValue() == LocationGateEvent.FINISH
                    viewModelLocationStageStateLocationGateEventFINISH = (viewModelLocationStageState) == (LocationGateEvent.FINISH);
            }
            // 0x32 is network (bit 1) plus bits 4 and 5. The unboxed value is negated here, so
            // true gives false, while false or null gives true.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.networkService
                        viewModelNetworkService = viewModel.networkService;
                    }
                    updateLiveDataRegistration(1, viewModelNetworkService);


                    if (viewModelNetworkService != null) {
                        // read viewModel.networkService.getValue()
                    viewModelNetworkServiceJAVAUviewModelNetworkService = ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelNetworkService.getValue());
                    }


                    // read !(viewModel.networkService.getValue())
                    viewModelNetworkServiceJAVAUviewModelNetworkService = !(viewModelNetworkServiceJAVAUviewModelNetworkService);
            }
            // 0x38 is update required (bit 3) plus bits 4 and 5; a null model or value leaves the
            // flag false.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUpdateRequired()
                        viewModelUpdateRequired = viewModel.getUpdateRequired();
                    }
                    updateLiveDataRegistration(3, viewModelUpdateRequired);


                    if (viewModelUpdateRequired != null) {
                        // read viewModel.getUpdateRequired().getValue()
                        viewModelUpdateRequiredJAVA_1 = ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelUpdateRequired.getValue());
                    }
            }
        }
        // A FINISH stage gives true for spacerTop, spacerBottom and scrollView and false for
        // spacerRight. SHOW_ONBOARDING gives true only for spacerRight. Any other stage, or null,
        // gives false to all four.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewUtils.setVisible(this.spacerTop, viewModelLocationStageStateLocationGateEventFINISH);
            ViewUtils.setVisible(this.spacerBottom, viewModelLocationStageStateLocationGateEventFINISH);
            ViewUtils.setVisible(this.spacerRight, viewModelLocationStageStateLocationGateEventSHOW_ONBOARDING);
            ViewUtils.setVisible(this.scrollView, viewModelLocationStageStateLocationGateEventFINISH);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // spacerLeft follows the unboxed location status directly.
            ViewUtils.setVisible(this.spacerLeft, viewModelLocationStatusJAVA_0);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewUtils.setVisible(this.spacerMiddle, viewModelUpdateRequiredJAVA_1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // spacerStart receives the negated network value, so it gets true while the network
            // value is false or null.
            ViewUtils.setVisible(this.spacerStart, viewModelNetworkServiceJAVAUviewModelNetworkService);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.locationStatus
        flag 1 (0x2L): viewModel.networkService
        flag 2 (0x4L): viewModel.locationGate.stageState
        flag 3 (0x8L): viewModel.updateRequired
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
