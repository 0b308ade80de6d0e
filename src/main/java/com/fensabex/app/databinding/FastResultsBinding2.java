/*
 * Binds a FastResultsViewModel to a swipe-refresh screen that holds a results list, a progress bar
 * and an included network-error header. setFastResults, the observed LiveData and the header each
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, re-reads only the affected LiveData values and sets view visibility from them.
 * The loading value feeds both the header flag and the visibility choice, while the results value
 * decides whether the list or the progress bar may show. The included header is bound, invalidated
 * and checked for pending work together with this binding.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.fastResults.FastResultsViewModel;
import com.fensabex.app.model.FastResult;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class FastResultsBinding2 extends FastResultsBinding {

    /**
     * Declares one include: the network_error layout sits inside the view at index 1 and is bound
     * at index 4 of the five mapped views, which the constructor casts to FlagBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"network_error"}, new int[]{4}, new int[]{R.layout.network_error});
    }

    /**
     * Dirty bits are 1 for loading changed, 2 for header changed, 4 for results changed, 8 for
     * view model replaced and 16 for full invalidation, and executeBindings adds 32/64 and 128/256
     * while working. The field starts with every bit set, but the constructor's invalidateAll
     * replaces it with 16.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public FastResultsBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Handles changes from the included header by marking bit 2. With only that bit set,
     * executeBindings skips every mask and just runs the header's own pending bindings.
     */
    private boolean onChangeNetworkError(FlagBinding flagBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFastResults(LiveData<List<FastResult>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        switch (fieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, localFieldId);
            case 1:
                return onChangeNetworkError((FlagBinding) object, localFieldId);
            case 2:
                return onChangeFastResults((LiveData<List<FastResult>>) object, localFieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so that the header's LiveData observers follow the same lifecycle as this
        // binding's observers.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFastResults(com.fensabex.app.horseRacingUi.fastResults.FastResultsViewModel fastResults) {
        // Sets bit 8 so the next executeBindings re-reads and re-registers both LiveData sources
        // from the new view model.
        this.fastResults = fastResults;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData<Boolean> loading = null;
        LiveData<List<FastResult>> results = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean loadingBoolean = false;
        boolean loadingNotBoolean = false;
        boolean resultsGoneBoolean = false;
        boolean resultsSizeGreaterThan0Value = false;
        FastResultsViewModel fastResults = this.fastResults;
        // Mask 29 covers bits 1, 4, 8 and 16, so any change to loading, results or the view model
        // recomputes visibility. Mask 25 leaves out bit 4, so a change to results alone skips the
        // loading read here.
        if ((dirtyFlags & 29L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                if (fastResults != null) {
                    loading = fastResults.getLoading();
                }
                updateLiveDataRegistration(0, loading);
                boolean loadingBooleanValue = false;
                Boolean loadingValue = loading != null ? loading.getValue() : null;
                loadingBooleanValue = ViewDataBinding.safeUnbox(loadingValue);
                loadingBoolean = loadingBooleanValue;
            }
            if (fastResults != null) {
                results = fastResults.getResults();
            }
            updateLiveDataRegistration(2, results);
            boolean resultsGoneBooleanValue = false;
            List<FastResult> resultsValue = results != null ? results.getValue() : null;
            // Both flags depend only on whether the list is null, so an empty non-null list counts
            // as present.
            resultsGoneBooleanValue = resultsValue == null;
            resultsGoneBoolean = resultsGoneBooleanValue;
            resultsSizeGreaterThan0Value = resultsValue != null ? true : false;
            // A null list sets 64 and 128, and a non-null list sets 32 and 256. Either way 64 or
            // 256 is set, so the mask-320 block always runs after this path.
            if ((dirtyFlags & 29L) != 0L) {
                if (resultsGoneBoolean) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if ((29L & dirtyFlags) != 0L) {
                if (resultsSizeGreaterThan0Value) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }
        // Loading is read again here because a change to results alone (bit 4) skipped the earlier
        // read, and its negation is needed for both visibility choices.
        if ((dirtyFlags & 320L) != 0L) {
            if (fastResults != null) {
                loading = fastResults.getLoading();
            }
            updateLiveDataRegistration(0, loading);
            boolean loadingBooleanValue = false;
            Boolean loadingValue = loading != null ? loading.getValue() : null;
            loadingBooleanValue = ViewDataBinding.safeUnbox(loadingValue);
            loadingNotBoolean = !loadingBooleanValue;
        }
        boolean resultsVisibleBoolean = false;
        boolean resultsGoneResultsShowBoolean = false;
        // Example: with results non-null and loading false, the list shows and the progress bar is
        // hidden; with results null and loading false, the list is hidden and the progress bar
        // shows; loading true hides both.
        if ((29L & dirtyFlags) != 0L) {
            resultsGoneResultsShowBoolean = resultsGoneBoolean ? loadingNotBoolean : false;
            resultsVisibleBoolean = resultsSizeGreaterThan0Value ? loadingNotBoolean : false;
        }
        if ((29L & dirtyFlags) != 0L) {
            ViewUtils.setVisible(this.fastResultsRecyclerView, resultsVisibleBoolean);
            ViewUtils.setVisible(this.progressBar, resultsGoneResultsShowBoolean);
        }
        if ((dirtyFlags & 25L) != 0L) {
            this.includedHeader.setFlag(loadingBoolean);
        }
        // Runs the header's pending bindings on every pass, including passes where only bit 2 was
        // set.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which masks 29 and 25 both include, and invalidates the header so
            // that it rebinds fully too.
            this.mDirtyFlags = 16L;
        }
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    private FastResultsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 3 as the number of observed sources (loading, header, results). bindings[0] is
        // the SwipeRefreshLayout and bindings[1] is the ConstraintLayout that holds the include.
        super(bindingComponent, view, 3, (RecyclerView) bindings[2], (ProgressBar) bindings[3], (FlagBinding) bindings[4], (SwipeRefreshLayout) bindings[0]);
        this.fastResultsRecyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        // Marks the header as contained in this binding, and invalidateAll below then schedules
        // the first full bind of both.
        setContainedBinding(this.includedHeader);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 48 is accepted, the same id that setFastResults reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (48 != variableId) {
            return false;
        }
        setFastResults((FastResultsViewModel) variable);
        return true;
    }
}
