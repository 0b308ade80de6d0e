/*
 * Binds an AbcGuideViewModel to the guide layout by recording in a bit mask which inputs changed,
 * then updating only the views those inputs feed. Setting the model, or a change in its loading or
 * runners LiveData, sets a bit and requests a rebind. executeBindings swaps the mask to zero under
 * the lock, re-reads the LiveData, re-registers observers and pushes the values into the progress
 * bar and the included error layout. The included layout is a child binding, so invalidation,
 * pending checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuideViewModel;
import com.fensabex.app.model.RunnerListItem;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class AbcGuideBindingImpl extends AbcGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bound slots; the layout at slot 0 includes network_error at slot 2, which becomes
        // networkErrorLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"network_error"}, new int[] {2}, new int[] {R.layout.network_error});
        // Slots 3 and 4 hold the search view and recycler view, which have ids but no expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abcSearch, 3);
        sViewsWithIds.put(R.id.abcRunnersRecyclerView, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AbcGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AbcGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per case in onFieldChange.
        super(bindingComponent, root, 3
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[4]
            , (SearchView) bindings[3]
            , (FlagBinding) bindings[2]
            );
        this.progressBar.setTag(null);
        setContainedBinding(networkErrorLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds all views even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is set, but every mask in executeBindings contains it, so both view
                // blocks run.
                dirtyFlags = 0x10L;
        }
            // Called outside the lock because the child binding keeps its own flags and lock.
            this.networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            if (networkErrorLayout.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 48 is the only variable this layout takes; any other id returns false so callers can
        // see it was ignored.
        if (48 == variableId) {
            setViewModel((AbcGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AbcGuideViewModel ViewModel) {
        // The field is written before bit 3 is set, so a rebind that sees the bit also reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateLiveDataRegistration: 1 is loading, 2 is runners, and slot
        // 0 is the included layout. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkErrorLayout((FlagBinding) object, fieldId);
            case 1 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeRunnersLiveData((LiveData<List<RunnerListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkErrorLayout(FlagBinding NetworkErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunnersLiveData(LiveData<List<RunnerListItem>> ViewModelRunnersLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask under the lock means a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AbcGuideViewModel viewModel = this.viewModel;
        LiveData viewModelLoadingLiveData = null;
        boolean viewModelLoadingLiveDataJAVA_0 = false;
        LiveData<List<RunnerListItem>> viewModelRunnersLiveData = null;
        boolean viewModelRunnersLiveDataNullJAVA_1 = false;

        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a is loading (bit 1), view model (bit 3) or full invalidation (bit 4). A null
            // model or LiveData clears the registration and leaves the value false.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoadingLiveData = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoadingLiveData);


                    if (viewModelLoadingLiveData != null) {
                        // read viewModel.getLoading().getValue()
                        viewModelLoadingLiveDataJAVA_0 = ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelLoadingLiveData.getValue());
                    }
            }
            // 0x1c is runners (bit 2) plus bits 3 and 4. The flag is true when either the LiveData
            // or its value is null, for example before the first list arrives.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getRunners()
                        viewModelRunnersLiveData = viewModel.getRunners();
                    }
                    updateLiveDataRegistration(2, viewModelRunnersLiveData);


                    // read (viewModel.getRunners().getValue()) == (null)
                    viewModelRunnersLiveDataNullJAVA_1 = ((viewModelRunnersLiveData != null ? viewModelRunnersLiveData.getValue() : null)) == (null);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The progress bar gets true only while the runner list is null; an empty but non-null
            // list gives false.
            ViewUtils.setVisible(this.progressBar, viewModelRunnersLiveDataNullJAVA_1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // safeUnbox turns a null loading value into false before it reaches the included
                // layout.
                this.networkErrorLayout.setFlag(viewModelLoadingLiveDataJAVA_0);
        }
        // Flushes the included layout's pending bindings in the same pass, after its flag has been
        // set.
        ViewDataBinding.executeBindingsOn(this.networkErrorLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkErrorLayout
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.runners
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
