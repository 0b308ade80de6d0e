/*
 * Binds a NonRunnersViewModel to a screen with three possible states: the non-runner list, a
 * container shown when the list is empty, and an included network_error layout. The view model's
 * items and loading values are LiveData. executeBindings registers them as observed fields 0 and
 * 1, and onFieldChange turns their changes into dirty bits that schedule another pass. Each pass
 * sets visibility from whether the list is empty and whether loading is true, and hands the
 * loading flag to the included FlagBinding. This binding forwards its lifecycle owner,
 * invalidation, pending check and binding pass to that included binding.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.nonrunners.NonRunnersViewModel;
import com.fensabex.app.interfaces.StyleProvider;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class NonRunnersBinding2 extends NonRunnersBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    // bit 1: items, bit 2: loading, bit 4: view model, bit 8: invalidate all; higher bits track branch results
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Binding of the included network_error layout, registered as a contained binding of this one.
     */
    private final FlagBinding flagBinding;

    private boolean onChangeLoading(MutableLiveData<Boolean> loading, int fieldId) {
        // fieldId 0 is the LiveData's own value change, and other ids are ignored. Returning true
        // tells the base class that a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onNonRunnersListChanged(LiveData<List<StyleProvider>> items, int fieldId) {
        // Same pattern for the items LiveData, which sets dirty bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations in executeBindings: 0 for items and 1 for
        // loading.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeLoading((MutableLiveData) object, fieldId);
        }
        return onNonRunnersListChanged((LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe LiveData under the same
        // lifecycle.
        this.flagBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.fensabex.app.databinding.NonRunnersBinding
    public void setNonRunners(NonRunnersViewModel nonRunnersViewModel) {
        this.mNonRunners = nonRunnersViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Tells observers that the view model changed, then schedules executeBindings.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NonRunnersViewModel nonRunnersViewModel = this.mNonRunners;
        // Mask 15 matches any of items, loading, view model or invalidate-all, so a loading-only
        // change still recomputes the list state.
        long viewModelDirty = dirty & 15;
        Boolean loadingValue = null;
        MutableLiveData<Boolean> loading = null;
        boolean showNoNonRunners = false;
        boolean hasItems;
        boolean isEmpty;
        boolean isLoading;
        if (viewModelDirty != 0) {
            LiveData<List<StyleProvider>> items = nonRunnersViewModel != null ? nonRunnersViewModel.getItems() : null;
            // Registering under id 0 swaps which LiveData is observed when the view model is
            // replaced.
            updateLiveDataRegistration(0, items);
            List<StyleProvider> itemList = items != null ? items.getValue() : null;
            // A null list counts as not empty, so hasItems is true. Only an empty, non-null list
            // selects the empty state.
            isEmpty = itemList != null ? itemList.isEmpty() : false;
            if (viewModelDirty != 0) {
                // Bit 128 marks an empty list and bit 64 a non-empty one. Bits 32 and 16 record
                // hasItems. Because hasItems is the negation of isEmpty, either bit 32 or bit 128
                // is always set here, so the mask-160 block below runs.
                dirty |= isEmpty ? 128L : 64L;
            }
            hasItems = !isEmpty;
            if ((dirty & 15) != 0) {
                dirty |= hasItems ? 32L : 16L;
            }
            if ((dirty & 14) != 0) {
                loading = nonRunnersViewModel != null ? nonRunnersViewModel.getLoading() : null;
                updateLiveDataRegistration(1, loading);
                if (loading != null) {
                    loadingValue = loading.getValue();
                }
                // safeUnbox turns a null Boolean into false, so an unset loading value counts as
                // not loading.
                isLoading = ViewDataBinding.safeUnbox(loadingValue);
            } else {
                isLoading = false;
                loadingValue = null;
            }
        } else {
            loadingValue = null;
            hasItems = false;
            isEmpty = false;
            isLoading = false;
        }
        boolean notLoading;
        if ((dirty & 160) != 0) {
            if (nonRunnersViewModel != null) {
                loading = nonRunnersViewModel.getLoading();
            }
            updateLiveDataRegistration(1, loading);
            // Falls back to the value read above when the LiveData is null.
            isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : loadingValue);
            notLoading = !isLoading;
        } else {
            notLoading = false;
        }
        long listDirty = dirty & 15;
        boolean showList;
        if (listDirty != 0) {
            // For example, three items with loading false give showList true and showNoNonRunners
            // false. An empty list with loading true sets both to false, so neither the list nor
            // the empty container shows while loading.
            showList = hasItems ? notLoading : false;
            if (isEmpty) {
                showNoNonRunners = notLoading;
            }
        } else {
            showList = false;
        }
        if (listDirty != 0) {
            ViewUtils.setVisible(this.container, showNoNonRunners);
            ViewUtils.setVisible(this.list, showList);
        }
        if ((dirty & 14) != 0) {
            // The included layout receives isLoading whenever loading, the view model or
            // invalidate-all is pending.
            this.flagBinding.setFlag(isLoading);
        }
        // Lets the included binding run its own pending pass on every pass of this one.
        ViewDataBinding.executeBindingsOn(this.flagBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while its included binding is.
        if (this.flagBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // Invalidates the included binding too, so both rebind fully.
        this.flagBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (48 != variableId) {
            return false;
        }
        setNonRunners((NonRunnersViewModel) variable);
        return true;
    }

    public NonRunnersBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the list, the container, the include at 3 and three views found
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private NonRunnersBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData registration slots used in
        // executeBindings.
        super(bindingComponent, root, 2, (LinearLayout) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (RecyclerView) bindings[1], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flagBinding = (FlagBinding) bindings[3];
        setContainedBinding(this.flagBinding);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Puts the network_error layout, included directly under the root, into slot 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"network_error"}, new int[]{3}, new int[]{R.layout.network_error});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nonRunnersTitle, 4);
        sparseIntArray.put(R.id.noResults, 5);
        sparseIntArray.put(R.id.noNonRunners, 6);
    }
}
