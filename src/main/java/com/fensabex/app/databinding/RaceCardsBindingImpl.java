/*
 * Binds a horse racing racecards screen to a RacecardsViewModel. Four LiveData values (loading
 * state, showTips, racecards list, tipsEnabledData) decide the visibility of the container,
 * progress bar, refresher and toggle, and the toggle's checked state. The binding works both ways:
 * once installed on a full rebind, the inverse listener writes the toggle's checked state back
 * into showTips. Dirty bits work as in the other bindings, but executeBindings also adds bits 0x40
 * to 0x200 during a pass to record whether the racecards list is null. Those bits then decide
 * which derived values get computed. The included network_error layout receives tipsEnabled as its
 * flag and shares the lifecycle owner.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel;
import com.fensabex.app.interfaces.StyleProvider;

import java.util.List;

public class RaceCardsBindingImpl extends RacecardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9 matches the size of the bindings array; the root includes network_error into slot
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"network_error"}
            , new int[] {5}
            , new int[] {R.layout.network_error});
        // Views with ids but no expressions go into slots 6 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.racecardRecyclerView, 6);
        sViewsWithIds.put(R.id.noResults, 7);
        sViewsWithIds.put(R.id.noRacing, 8);
    }
    // views
    @NonNull
    private final com.fensabex.app.databinding.FlagBinding networkErrorBinding;
    // Inverse Binding Event Handlers

    @Nullable
    private androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
        // Pushes the toggle's state into showTips; with no view model or a null showTips LiveData,
        // the change is dropped. A successful setValue comes back through slot 1 as bit 0x2, and
        // setChecked then sees the same value.
        @Override
        public void onChange() {
            // Inverse of viewModel.showTips.getValue()
            boolean checked = toggle.isChecked();
            com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel viewModel = mRacecardModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTips = viewModel.getShowTips();
                if (viewModelShowTips != null) {
                    viewModelShowTips.setValue(checked);
                }
            }
        }
    };
    // control flags: 0x1 loadingState, 0x2 showTips, 0x4 racecards, 0x8 tipsEnabledData,
    // 0x10 viewModel, 0x20 rebind everything; higher bits are set while binding
    private long mDirtyFlags = -1L;

    public RaceCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RaceCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 observed local fields are loading state (0), showTips (1), racecards (2) and
        // tipsEnabledData (3), matching onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.container.setTag(null);
        this.progress.setTag(null);
        // Unlike the other views, the included binding is held in a field of this class and is
        // registered as a child so that it is rebound with this one.
        this.networkErrorBinding = (com.fensabex.app.databinding.FlagBinding) bindings[5];
        setContainedBinding(networkErrorBinding);
        this.content.setTag(null);
        this.toggle.setTag(null);
        this.refresher.setTag(null);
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
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings and is the only bit that installs the
            // toggle listeners.
            mDirtyFlags = 32L;
        }
        networkErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 48, the view model, is accepted here.
        if (48 == variableId) {
            setViewModel((com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel ViewModel) {
        // The inverse listener reads this mRacecardModel field, so it writes to whichever view
        // model is current.
        this.mRacecardModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask (0x31, 0x32, 0x34, 0x38, 0x3c), so a new view model
            // refreshes all views but does not reinstall the listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        networkErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case ORs in the bit for its slot (0x1 to 0x8), but only when field id 0 signals a
        // change of the whole LiveData value.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowTips((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRacecards((androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.interfaces.StyleProvider>>) object, fieldId);
            case 3 :
                return onChangeViewModelTipsEnabledData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTips(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRacecards(androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.interfaces.StyleProvider>> ViewModelRacecards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsEnabledData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTipsEnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock keeps changes made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RacecardsViewModel viewModel = this.mRacecardModel;
        boolean viewModelLoadingState;
        boolean viewModelShowTipsValue;
        List<StyleProvider> viewModelRacecardsValue;
        boolean viewModelRacecardsValueNull;
        boolean viewModelRacecardsValueNotNull;
        LiveData<Boolean> viewModelTipsEnabledData;
        Boolean viewModelTipsEnabledDataValue;
        boolean tipsEnabled;
        boolean tipsDisabled;
        boolean refresherVisible;

        // 0x3f covers all six input bits; if none is set, everything falls back to the defaults in
        // the else branch.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelLoadingState1;
                if (viewModel != null) {
                    viewModelLoadingState1 = viewModel.getLoadingState();
                } else {
                    viewModelLoadingState1 = null;
                }
                updateLiveDataRegistration(0, viewModelLoadingState1);
                // A null or unset loading state unboxes to false, which hides the toggle.
                viewModelLoadingState = ViewDataBinding.safeUnbox(viewModelLoadingState1 != null ? viewModelLoadingState1.getValue() : null);
            } else {
                viewModelLoadingState = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelShowTips;
                if (viewModel != null) {
                    viewModelShowTips = viewModel.getShowTips();
                } else {
                    viewModelShowTips = null;
                }
                updateLiveDataRegistration(1, viewModelShowTips);
                viewModelShowTipsValue = ViewDataBinding.safeUnbox(viewModelShowTips != null ? viewModelShowTips.getValue() : null);
            } else {
                viewModelShowTipsValue = false;
            }
            // The racecards mask also includes tipsEnabledData (0x8), because the progress bar
            // depends on both the list and the tips value.
            long racecardsFlags = dirtyFlags & 0x3cL;
            if (racecardsFlags != 0) {
                LiveData<List<StyleProvider>> viewModelRacecards;
                if (viewModel != null) {
                    viewModelRacecards = viewModel.getRacecards();
                } else {
                    viewModelRacecards = null;
                }
                updateLiveDataRegistration(2, viewModelRacecards);
                if (viewModelRacecards != null) {
                    viewModelRacecardsValue = viewModelRacecards.getValue();
                } else {
                    viewModelRacecardsValue = null;
                }
                viewModelRacecardsValueNull = viewModelRacecardsValue == null;
                if (racecardsFlags != 0) {
                    // Bit 0x80 records a null list and 0x40 a present one; 0x80 later makes sure
                    // tipsEnabled is read even when bit 0x8 was not set.
                    if (viewModelRacecardsValueNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // The container mask 0x34 leaves out 0x8, so a tips change alone does not touch
                // the container; 0x200 marks a present list, 0x100 a missing one.
                long containerFlags = dirtyFlags & 0x34L;
                if (containerFlags != 0) {
                    viewModelRacecardsValueNotNull = viewModelRacecardsValue != null;
                    if (containerFlags != 0) {
                        if (viewModelRacecardsValueNotNull) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                } else {
                    viewModelRacecardsValueNotNull = false;
                }
            } else {
                viewModelRacecardsValue = null;
                viewModelRacecardsValueNull = false;
                viewModelRacecardsValueNotNull = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelTipsEnabledData = viewModel.getTipsEnabledData();
                } else {
                    viewModelTipsEnabledData = null;
                }
                updateLiveDataRegistration(3, viewModelTipsEnabledData);
                if (viewModelTipsEnabledData != null) {
                    viewModelTipsEnabledDataValue = viewModelTipsEnabledData.getValue();
                } else {
                    viewModelTipsEnabledDataValue = null;
                }
                tipsEnabled = ViewDataBinding.safeUnbox(viewModelTipsEnabledDataValue);
                tipsDisabled = !tipsEnabled;
                // The refresher is visible when tips are not enabled, and a null tips value counts
                // as not enabled.
                refresherVisible = ViewDataBinding.safeUnbox(tipsDisabled);
            } else {
                viewModelTipsEnabledData = null;
                viewModelTipsEnabledDataValue = null;
                tipsEnabled = false;
                tipsDisabled = false;
                refresherVisible = false;
            }
        } else {
            viewModelLoadingState = false;
            viewModelRacecardsValue = null;
            viewModelShowTipsValue = false;
            viewModelRacecardsValueNull = false;
            viewModelTipsEnabledData = null;
            viewModelTipsEnabledDataValue = null;
            tipsEnabled = false;
            viewModelRacecardsValueNotNull = false;
            tipsDisabled = false;
            refresherVisible = false;
        }
        // racecards are missing: the progress state depends on the tips data
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: flags 0x4 with a null list skip the 0x38 block, so tipsEnabledData is null
            // here. It is fetched and registered again so that the progress bar uses the current
            // tips value instead of the default false.
            if (viewModel != null) {
                viewModelTipsEnabledData = viewModel.getTipsEnabledData();
            }
            updateLiveDataRegistration(3, viewModelTipsEnabledData);
            tipsEnabled = ViewDataBinding.safeUnbox(viewModelTipsEnabledData != null ? viewModelTipsEnabledData.getValue() : viewModelTipsEnabledDataValue);
            tipsDisabled = !tipsEnabled;
        }
        // Only lists marked by 0x200 are checked: an empty list gives true, a list of 3 gives
        // false, and a null list never sets 0x200.
        boolean viewModelRacecardsValueEmpty = (dirtyFlags & 0x200L) != 0 && (viewModelRacecardsValue != null ? viewModelRacecardsValue.size() : 0) == 0;
        long progressFlags = 0x3cL & dirtyFlags;
        // Example: a null list with tips disabled shows the progress bar; any present list, or
        // tips enabled, hides it.
        boolean progressVisible = progressFlags != 0L ? !viewModelRacecardsValueNull ? false : tipsDisabled : false;
        long containerVisibleFlags = 0x34L & dirtyFlags;
        // The container is shown only when the list is present and empty.
        boolean containerVisible = containerVisibleFlags != 0L ? viewModelRacecardsValueNotNull ? viewModelRacecardsValueEmpty : false : false;

        if (containerVisibleFlags != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.container, containerVisible);
        }
        if (progressFlags != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.progress, progressVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The child gets tipsEnabled while the refresher shows its negation, so the two are
            // never visible-driven by the same value.
            this.networkErrorBinding.setFlag(tipsEnabled);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.refresher, refresherVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only changes the button when the value
            // differs, which stops a loop with the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelShowTipsValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The toggle is visible only while the loading state is true.
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.toggle, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are installed only on a full rebind, which includes the first pass; the
            // inverse listener reads mRacecardModel at call time, so it needs no reinstall when
            // the view model changes.
            CompoundButtonBindingAdapter.setListeners(this.toggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedChangeListener);
        }
        ViewDataBinding.executeBindingsOn(networkErrorBinding);
    }
}
