/*
 * Binds the greyhound fast-results screen to a FastResultsViewModel. It observes the view model's
 * loading and results LiveData, decides whether the recycler list or the progress bar is visible,
 * and passes the loading value into an included network_error layout. Setting the view model
 * raises bit 0x8, and invalidateAll raises 0x10. LiveData changes arrive through onFieldChange and
 * raise 0x1 for loading or 0x4 for results. executeBindings reads the flags once, re-registers the
 * observers on the current view model's LiveData, updates the views and the included binding, and
 * runs the included binding's pending work last.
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.greyhoundsUi.fastResults.FastResultsViewModel;
import com.fensabex.app.model.GreyhoundFastResult;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class FastResultsBindingImpl extends AbstractGreyhoundFastResultsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root ConstraintLayout in slot 1 includes network_error, and that binding lands in
        // slot 4 of the 5-slot array. No views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"network_error"},
            new int[] {4},
            new int[] {R.layout.network_error});
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;

    public FastResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FastResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives three observer slots: 0 for loading, 1 for the included
        // layout and 2 for results, matching the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[2]
            , (ProgressBar) bindings[3]
            , (com.fensabex.app.databinding.FlagBinding) bindings[4]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // The included binding is registered as contained, so its changes can come back through
        // onFieldChange as slot 1.
        setContainedBinding(this.includedLayout);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 loading, 0x2 included layout, 0x4 results, 0x8 view model,
                // 0x10 rebind all. Bits 0x20 to 0x100 exist only in executeBindings' local copy.
                mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated as well, so a full rebind refreshes it too.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            setViewModel((FastResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FastResultsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the included layout's own LiveData observe under the same
        // lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIncludedLayout((com.fensabex.app.databinding.FlagBinding) object, fieldId);
            case 2 :
                return onChangeViewModelResults((MutableLiveData<List<GreyhoundFastResult>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Field id 0 is the whole-value change a LiveData observer reports. Returning true makes
        // the framework request a rebind; any other id returns false and requests none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedLayout(com.fensabex.app.databinding.FlagBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(MutableLiveData<List<GreyhoundFastResult>> ViewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelLoading1 = null;
        FastResultsViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGetValueSafeUnboxViewModelLoadingGetValue = false;
        boolean viewModelResultsGetValueNull = false;
        boolean viewModelResultsGetValueNotNull = false;

        // Mask 0x1d covers every bit except 0x2. A change only inside the included layout skips
        // this block and is handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Mask 0x19 means loading, view model or rebind all. A results-only change skips this
            // branch, though loading is read again further down.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading1 = viewModel.getLoading();
                    }
                    // Registering slot 0 moves the observer to the current view model's loading
                    // LiveData. When the view model is null, a null LiveData is registered
                    // instead.
                    updateLiveDataRegistration(0, viewModelLoading1);


                    if (viewModelLoading1 != null) {
                        viewModelLoadingGetValue = viewModelLoading1.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so an unset loading value counts
                    // as not loading.
                    viewModelLoadingGetValueSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
                LiveData<List<GreyhoundFastResult>> viewModelResults1 = null;
                if (viewModel != null) {
                    viewModelResults1 = viewModel.getResults();
                }
                // Slot 2 follows the current results LiveData the same way slot 0 follows loading.
                updateLiveDataRegistration(2, viewModelResults1);


                List<GreyhoundFastResult> viewModelResultsGetValue = null;
                if (viewModelResults1 != null) {
                    viewModelResultsGetValue = viewModelResults1.getValue();
                }


                // Exactly one of these two booleans is true, and the branch bits below are derived
                // from them.
                viewModelResultsGetValueNull = (viewModelResultsGetValue) == (null);
                viewModelResultsGetValueNotNull = (viewModelResultsGetValue) != (null);
            // 0x40 / 0x100 mark whether the result list is missing or present
            if ((dirtyFlags & 0x1dL) != 0) {
                if(viewModelResultsGetValueNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if(viewModelResultsGetValueNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        boolean notLoading = false;
        // Whenever the 0x1d block ran, exactly one of 0x40 and 0x100 is set. So loading is always
        // read again here, including on results-only changes that skipped the 0x19 branch.
        if ((dirtyFlags & 0x140L) != 0) {

                if (viewModel != null) {
                    viewModelLoading1 = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading1);


                if (viewModelLoading1 != null) {
                    viewModelLoadingGetValue = viewModelLoading1.getValue();
                }
                viewModelLoadingGetValueSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            notLoading = !viewModelLoadingGetValueSafeUnboxViewModelLoadingGetValue;
        }

        boolean progressBarVisible = false;
        boolean recyclerViewVisible = false;
        if ((dirtyFlags & 0x1dL) != 0) {

            // Worked cases. Results null and loading false: progress bar shown, list hidden.
            // Results non-null and loading false: list shown, progress bar hidden. Loading true:
            // both hidden.
            progressBarVisible = ((viewModelResultsGetValueNull)) ? (notLoading) : (false);
            if (viewModelResultsGetValueNotNull) {
                recyclerViewVisible = notLoading;
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {

            ViewUtils.setVisible(this.recyclerView, recyclerViewVisible);
            ViewUtils.setVisible(this.progressBar, progressBarVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The included binding gets the unboxed loading value only when a loading-related bit
            // is set.
            this.includedLayout.setFlag(viewModelLoadingGetValueSafeUnboxViewModelLoadingGetValue);
        }
        // This runs the included binding's pending work in the same pass, after setFlag has marked
        // it dirty.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
