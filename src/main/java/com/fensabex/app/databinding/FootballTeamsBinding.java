/*
 * Binds a match-teams layout to its view model. A progress bar shows while the match LiveData
 * holds no value, and the view model's no-lineup flag is passed into an included network_error
 * layout. A new view model or a change in either observed LiveData sets a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. The included binding is kept in step for lifecycle owner,
 * invalidation and pending-work checks.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.android.R;
import com.fensabex.app.footballUi.details.teams.MatchTeamsViewModel;
import com.fensabex.app.model.Match;
import com.fensabex.app.ui.shared.ViewUtils;

public class FootballTeamsBinding extends TeamsBinding {
    /**
     * Root slot 0 includes the network_error layout, whose binding lands in slot 2 of the
     * eight-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"network_error"}, new int[]{2}, new int[]{R.layout.network_error});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.footballTeamsViewPager, 3);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 4);
        VIEWS_WITH_IDS.put(R.id.noLineup, 5);
        VIEWS_WITH_IDS.put(R.id.noResults, 6);
        VIEWS_WITH_IDS.put(R.id.noDataText, 7);
    }

    private final FlagBinding networkErrorBinding;
    private final ConstraintLayout rootLayout;
    /**
     * Pending-work bits: 1 match LiveData changed, 2 no-lineup LiveData changed, 4 view model
     * replaced, 8 full invalidation. The field starts with every bit set, but the constructor's
     * invalidateAll overwrites it with 8.
     */
    private long dirtyFlags = -1;

    public FootballTeamsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Reached through onFieldChange for local field 0, the match LiveData registered in
     * executeBindings. Only fieldId 0 marks bit 1; any other id returns false and schedules
     * nothing.
     */
    private boolean onMatchChanged(MutableLiveData<Match> matchLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> loadingLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMatchChanged((MutableLiveData) object, fieldId);
            case 1:
                return onLoadingChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.networkErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Marks bit 4 so both LiveData paths are re-read and re-registered against the new view model,
     * then notifies under the same id that setVariable accepts.
     */
    @Override
    public void setTeamsViewModel(MatchTeamsViewModel teams) {
        this.teams = teams;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Takes and clears the bits in one locked step, so a change flagged while this pass runs
        // stays set for the next pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MatchTeamsViewModel matchTeamsViewModel = this.teams;
        boolean noMatch = false;
        boolean hasError = false;
        // Mask 13 is bits 1, 4 and 8 (match path) and 14 is bits 2, 4 and 8 (no-lineup path).
        // Registering again each pass moves the observer to the current view model's LiveData, or
        // drops it when the view model is null.
        if ((15 & dirty) != 0) {
            if ((dirty & 13) != 0) {
                LiveData matchLiveData = matchTeamsViewModel != null ? matchTeamsViewModel.getMatchLiveData() : null;
                updateLiveDataRegistration(0, matchLiveData);
                // A null view model, null LiveData or unset value all give noMatch true, so the
                // progress bar is visible until a match value arrives.
                noMatch = (matchLiveData != null ? (Match) matchLiveData.getValue() : null) == null;
            }
            if ((dirty & 14) != 0) {
                LiveData noLineupLiveData = matchTeamsViewModel != null ? matchTeamsViewModel.getNoLineupFlag() : null;
                updateLiveDataRegistration(1, noLineupLiveData);
                hasError = safeUnbox(noLineupLiveData != null ? (Boolean) noLineupLiveData.getValue() : null);
            }
        }
        if ((13 & dirty) != 0) {
            ViewUtils.setVisible(this.progressBar, noMatch);
        }
        if ((14 & dirty) != 0) {
            this.networkErrorBinding.setFlag(hasError);
        }
        // Runs the included layout's pending work now, including the flag just set.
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
            // Bit 8 is in both masks 13 and 14, so the next pass rebinds every view.
            this.dirtyFlags = 8;
        }
        this.networkErrorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The casts follow the slot numbers set by INCLUDES and VIEWS_WITH_IDS; 2 is the number of
     * observed local fields, ids 0 and 1.
     */
    private FootballTeamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (ViewPager) bindings[3],
                (ProgressBar) bindings[1],
                (AppCompatTextView) bindings[7],
                (LinearLayout) bindings[5],
                (AppCompatTextView) bindings[6],
                (TabLayout) bindings[4]);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkErrorBinding = (FlagBinding) bindings[2];
        setContainedBinding(this.networkErrorBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (48 != variableId) {
            return false;
        }
        setTeamsViewModel((MatchTeamsViewModel) variable);
        return true;
    }
}
