/*
 * Binds a race-results screen to its view model. It shows a title built from the earliest race, a
 * show-all switch tied two-way to the view model, and either the results list or an empty-state
 * layout, plus an included network_error layout. Four LiveData (loading, show-results, earliest
 * race, visible rows) are observed as local fields 0 to 3. Each change, a new view model or a full
 * invalidation sets a bit in dirtyFlags and requests a rebind. executeBindings then refreshes only
 * the views whose inputs are marked, and the switch listener writes user changes back into the
 * show-results LiveData.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.fullResults.FullResultsViewModel;
import com.fensabex.app.interfaces.StyleProvider;
import com.fensabex.app.model.Race;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class FullResultsBinding2 extends FullResultsBinding {
    /**
     * Root slot 0 includes network_error, whose binding goes to slot 5 of the nine-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"network_error"}, new int[]{5}, new int[]{R.layout.network_error});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fullResultsPageSwipeRefresh, 6);
        VIEWS_WITH_IDS.put(R.id.noResults, 7);
        VIEWS_WITH_IDS.put(R.id.noRacing, 8);
    }

    private final FlagBinding networkErrorBinding;
    /**
     * Bits: 1 loading, 2 show-results, 4 earliest race, 8 visible rows, 16 view model replaced, 32
     * full invalidation. executeBindings also adds 64 or 128 (list non-empty false or true) and
     * 256 or 512 (list empty false or true) to its local copy.
     */
    private long dirtyFlags = -1;
    private final InverseBindingListener switchCheckedListener = new ShowAllSwitchListener();

    // Writes the switch state back into the view model (two-way binding)
    class ShowAllSwitchListener implements InverseBindingListener {
        ShowAllSwitchListener() {
        }

        @Override
        public void onChange() {
            boolean checked = FullResultsBinding2.this.showAllSwitch.isChecked();
            FullResultsViewModel fullResultsViewModel = FullResultsBinding2.this.fullResults;
            MutableLiveData<Boolean> state = null;
            if (fullResultsViewModel != null) {
                state = fullResultsViewModel.getShowResults();
            }
            if (state != null) {
                state.setValue(Boolean.valueOf(checked));
            }
        }
    }

    public FullResultsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private boolean onFirstRaceChanged(MutableLiveData<Race> raceLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onListChanged(LiveData<List<StyleProvider>> list, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Field ids match the updateLiveDataRegistration calls: 0 loading, 1 show-results, 2 earliest
     * race, 3 visible rows. Each handler only sets its bit; the reading happens in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onErrorChanged((MutableLiveData) object, fieldId);
            case 1:
                return onEmptyChanged((MutableLiveData) object, fieldId);
            case 2:
                return onFirstRaceChanged((MutableLiveData) object, fieldId);
            case 3:
                return onListChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onErrorChanged(MutableLiveData<Boolean> errorLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onEmptyChanged(MutableLiveData<Boolean> emptyLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.networkErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFullResults(FullResultsViewModel fullResults) {
        this.fullResults = fullResults;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FullResultsViewModel fullResultsViewModel = this.fullResults;
        boolean showLayout = false;
        LiveData loading;
        Boolean loadingValue;
        boolean showTitle;
        boolean showAllChecked;
        String title;
        boolean listEmpty;
        boolean listNotEmpty;
        boolean hasError;
        // Path masks: 49 loading, 50 show-results, 52 earliest race, 57 visible rows. Each is its
        // own bit plus 16 and 32.
        if ((dirty & 63) != 0) {
            if ((dirty & 49) != 0) {
                loading = fullResultsViewModel != null ? fullResultsViewModel.getLoading() : null;
                updateLiveDataRegistration(0, loading);
                loadingValue = loading != null ? (Boolean) loading.getValue() : null;
                // The included layout's flag follows this loading value; a null value reads as
                // false.
                hasError = safeUnbox(loadingValue);
            } else {
                hasError = false;
                loading = null;
                loadingValue = null;
            }
            // On the race path the title is visible by default and is hidden only when the
            // earliest race has no course name.
            showTitle = true;
            if ((dirty & 50) != 0) {
                LiveData showResults = fullResultsViewModel != null ? fullResultsViewModel.getShowResults() : null;
                updateLiveDataRegistration(1, showResults);
                showAllChecked = safeUnbox(showResults != null ? (Boolean) showResults.getValue() : null);
            } else {
                showAllChecked = false;
            }
            if ((dirty & 52) != 0) {
                LiveData earliestRace = fullResultsViewModel != null ? fullResultsViewModel.getEarliestRace() : null;
                updateLiveDataRegistration(2, earliestRace);
                Race race = earliestRace != null ? (Race) earliestRace.getValue() : null;
                String raceTime;
                String courseName;
                if (race != null) {
                    raceTime = race.getTime();
                    courseName = race.getCourseName();
                } else {
                    courseName = null;
                    raceTime = null;
                }
                // The title is formatted even with a null race time, as before the first race
                // value arrives; in that case showTitle alone keeps it hidden.
                title = this.titleText.getResources().getString(R.string.todays_first_race, new Object[]{raceTime});
                if (courseName == null) {
                    showTitle = false;
                }
            } else {
                showTitle = false;
                title = null;
            }
            long listDirty = dirty & 57;
            if (listDirty != 0) {
                LiveData<List<StyleProvider>> visibleRows = fullResultsViewModel != null ? fullResultsViewModel.getVisibleRows() : null;
                updateLiveDataRegistration(3, visibleRows);
                // A null list counts as not empty, so the recycler branch is chosen for it rather
                // than the empty-state layout.
                List<StyleProvider> list = visibleRows != null ? visibleRows.getValue() : null;
                if (list != null) {
                    listEmpty = list.isEmpty();
                } else {
                    listEmpty = false;
                }
                if (listDirty != 0) {
                    // Records the branch taken: 512 for an empty list, else 256; then 128 for
                    // non-empty, else 64. Either way one of 512 or 128 ends up set, and that
                    // drives the loading re-read below.
                    dirty |= listEmpty ? 512 : 256;
                }
                listNotEmpty = !listEmpty;
                if ((dirty & 57) != 0) {
                    dirty |= listNotEmpty ? 128 : 64;
                }
            } else {
                listNotEmpty = false;
                listEmpty = false;
            }
        } else {
            listNotEmpty = false;
            listEmpty = false;
            showTitle = false;
            showAllChecked = false;
            hasError = false;
            title = null;
            loading = null;
            loadingValue = null;
        }
        boolean noError;
        // 640 is 512 plus 128, so this runs whenever the list path ran. It re-reads loading so
        // visibility uses the current value even when only the list changed. With no LiveData the
        // fallback is also null, which gives noError true.
        if ((640 & dirty) != 0) {
            if (fullResultsViewModel != null) {
                loading = fullResultsViewModel.getLoading();
            }
            updateLiveDataRegistration(0, loading);
            hasError = safeUnbox(loading != null ? (Boolean) loading.getValue() : loadingValue);
            noError = !hasError;
        } else {
            noError = false;
        }
        long rowsDirty = dirty & 57;
        boolean showRecycler;
        // Example: five rows with loading false give showRecycler true and showLayout false. An
        // empty list with loading false gives the reverse, and loading true hides both.
        if (rowsDirty != 0) {
            showRecycler = listNotEmpty ? noError : false;
            if (listEmpty) {
                showLayout = noError;
            }
        } else {
            showRecycler = false;
        }
        if (rowsDirty != 0) {
            ViewUtils.setVisible(this.layout, showLayout);
            ViewUtils.setVisible(this.resultsRecyclerView, showRecycler);
        }
        if ((52 & dirty) != 0) {
            ViewUtils.setText(this.titleText, title);
            ViewUtils.setVisible(this.titleText, showTitle);
        }
        if ((49 & dirty) != 0) {
            this.networkErrorBinding.setFlag(hasError);
        }
        if ((50 & dirty) != 0) {
            // The adapter skips setting the state when the switch already matches, which stops the
            // write-back listener from looping.
            CompoundButtonBindingAdapter.setChecked(this.showAllSwitch, showAllChecked);
        }
        // Only on a full invalidation: attaches a checked-change listener that calls
        // switchCheckedListener, with no other checked-change listener.
        if ((32 & dirty) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.showAllSwitch, null, this.switchCheckedListener);
        }
        // Runs the included layout's pending work, including the flag set above.
        executeBindingsOn(this.networkErrorBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in every path mask and is the listener mask, so the next pass rebinds all
            // views and installs the switch listener.
            this.dirtyFlags = 32;
        }
        this.networkErrorBinding.invalidateAll();
        requestRebind();
    }

    private FullResultsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, ids 0 to 3; the casts follow the slot numbers
        // given by INCLUDES and VIEWS_WITH_IDS.
        super(bindingComponent, root, 4, (LinearLayout) bindings[3],
                (AppCompatTextView) bindings[4],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[6],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[7],
                (SwitchMaterial) bindings[1]);
        this.layout.setTag(null);
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        this.resultsRecyclerView.setTag(null);
        this.networkErrorBinding = (FlagBinding) bindings[5];
        setContainedBinding(this.networkErrorBinding);
        this.showAllSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the one variable id that setFullResults notifies; any other id returns
        // false.
        if (48 != variableId) {
            return false;
        }
        setFullResults((FullResultsViewModel) variable);
        return true;
    }
}
