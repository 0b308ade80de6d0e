/*
 * Binds the football results screen to its view model, title and subtitle. Setters and LiveData
 * change callbacks record which inputs changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the same lock and updates only the views
 * whose inputs changed. The view model's loading and results LiveData are watched through observer
 * slots 0 and 1, whose callbacks set bits 0x1 and 0x2. The included network error layout receives
 * the loading state as its flag and is rebound in the same pass.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fensabex.android.R;
import com.fensabex.app.footballUi.results.FootballResultsViewModel;
import com.fensabex.app.model.Competition;
import com.fensabex.app.model.Match;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class FootballResultsBindingImpl extends FootballResultsBinding  {

    private static final IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expression take binding slots 6 to 9, so mapBindings still
     * locates them.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final FlagBinding networkErrorBinding;
    /**
     * One bit per input: 0x1 loading LiveData, 0x2 results LiveData, 0x4 subtitle, 0x8 title, 0x10
     * view model, 0x20 everything. The field starts with all bits set, but the constructor's
     * invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FootballResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of binding slots, 0 to 9, that the static tables and the super call
        // refer to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    static {
        // Places the network_error layout inside the root view (slot 0) at binding slot 5.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"network_error"}
            , new int[] {5}
            , new int[] {R.layout.network_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.all_games_tab, 7);
        sViewsWithIds.put(R.id.live_games_tab, 8);
        sViewsWithIds.put(R.id.footballResultsPageSwipeRefresh, 9);
    }
    private FootballResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots, matching the ids 0 and 1 passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            );
        this.contentLayout.setTag(null);
        this.resultsList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkErrorBinding = (FlagBinding) bindings[5];
        // Registers the included binding as contained in this one, so it is rebound and reported
        // through this binding.
        setContainedBinding(this.networkErrorBinding);
        this.errorText.setTag(null);
        this.emptyText.setTag(null);
        
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids other than 29, 28 and 48 return false, which tells the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (29 == variableId) {
            setSubtitle((String) variable);
        }
        else if (28 == variableId) {
            setTitle((String) variable);
        }
        else if (48 == variableId) {
            setViewModel((com.fensabex.app.footballUi.results.FootballResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        // executeBindings reads and clears mDirtyFlags under the same lock, so this bit is either
        // seen by a running pass or kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.fensabex.app.footballUi.results.FootballResultsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the bits in one locked step; changes that arrive afterwards set
            // fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        com.fensabex.app.footballUi.results.FootballResultsViewModel viewModel = this.viewModel;
        // Each mask is the bits an output depends on plus 0x20: 0x24 is subtitle, 0x28 is title,
        // and 0x33 is the two LiveData slots and the view model. A change only to the results
        // LiveData gives 0x2, which passes 0x33 but not the 0x31 check below.
        long subtitleDirty = 0x24L & dirtyFlags;
        long titleDirty = 0x28L & dirtyFlags;
        long resultsDirty = 0x33L & dirtyFlags;
        boolean emptyVisible = false;
        boolean loading;
        boolean notLoading;
        if (resultsDirty != 0L) {
            Map<Competition, List<Match>> results = null;
            LiveData<Boolean> loadingData;
            LiveData<SortedMap<Competition, List<Match>>> resultsData;
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
                resultsData = viewModel.getResultsLiveData();
            } else {
                resultsData = null;
                loadingData = null;
            }
            // Re-registering on each pass moves the observers to the current view model's
            // LiveData; with no view model both slots get null.
            updateLiveDataRegistration(0, loadingData);
            updateLiveDataRegistration(1, resultsData);
            Boolean loadingValue = loadingData != null ? loadingData.getValue() : null;
            if (resultsData != null) {
                results = resultsData.getValue();
            }
            // safeUnbox turns a null loading value into false, so a LiveData with no value counts
            // as not loading.
            loading = safeUnbox(loadingValue);
            // Example: loading false with an empty map gives resultCount 0, so emptyVisible is
            // true, contentLayout and resultsList are shown and the flag is false. With loading
            // true, both are hidden and the flag is true.
            int resultCount = results != null ? results.size() : 0;
            notLoading = !loading;
            if (resultCount == 0) {
                emptyVisible = true;
            }
            // the empty state is shown only once loading has finished without results
            emptyVisible &= notLoading;
        } else {
            // These defaults are never applied, because the 0x31 check below only passes when the
            // 0x33 check has also passed.
            loading = false;
            notLoading = false;
        }
        if (resultsDirty != 0L) {
            ViewUtils.setVisible(this.contentLayout, emptyVisible);
        }
        // Bit 0x2 is left out because resultsList visibility and the error flag depend only on
        // loading.
        if ((dirtyFlags & 0x31L) != 0L) {
            ViewUtils.setVisible(this.resultsList, notLoading);
            this.networkErrorBinding.setFlag(loading);
        }
        if (subtitleDirty != 0L) {
            ViewUtils.setText(this.errorText, subtitle);
        }
        if (titleDirty != 0L) {
            ViewUtils.setText(this.emptyText, title);
        }
        // Runs the included binding now, so the flag just set shows in the same pass.
        executeBindingsOn(this.networkErrorBinding);
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes its LiveData under the same
        // lifecycle.
        this.networkErrorBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loading and 1 is
        // results.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onMatchesChanged((androidx.lifecycle.MediatorLiveData<java.util.SortedMap<com.fensabex.app.model.Competition, java.util.List<com.fensabex.app.model.Match>>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 counts as a value change. Returning true makes the binding schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMatchesChanged(androidx.lifecycle.MediatorLiveData<java.util.SortedMap<com.fensabex.app.model.Competition, java.util.List<com.fensabex.app.model.Match>>> ViewModelResultsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since it is rebound from this binding.
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not ORed, because 0x20 alone is in every mask and already
                // covers every other bit.
                mDirtyFlags = 0x20L;
        }
        networkErrorBinding.invalidateAll();
        requestRebind();
    }
}
