/*
 * Binds a ResultsViewModel to a races-and-results screen: a header layout, a RecyclerView of
 * meetings, a progress bar, and an included layout bound as a FlagBinding. The model's loading and
 * meetings LiveData occupy observed slots 0 and 1. A change to either sets bit 0x1 or 0x2,
 * setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings turns these bits into
 * visibility and records derived bits 0x10 to 0x200 for the null, empty and non-null cases of the
 * list. Invalidation, pending checks and the lifecycle owner are all passed on to the included
 * binding.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.greyhoundsUi.racesAndResults.ResultsViewModel;
import com.fensabex.app.model.Meeting;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class RacesAndResultsBinding2 extends RacesAndResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // The root (index 0) includes one layout, network_error, whose binding lands in slot 4; 8
        // is the total slot count.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[] { "network_error" }, new int[] { 4 },
                new int[] { R.layout.network_error });
        sparseViewIds = new SparseIntArray();
        // Views found only by id fill slots 5 to 7.
        sparseViewIds.put(R.id.fullResultsPageSwipeRefresh, 5);
        sparseViewIds.put(R.id.noResults, 6);
        sparseViewIds.put(R.id.noRacing, 7);
    }

    // views
    @NonNull
    private final FlagBinding mboundView41;

    /**
     * Starts all ones until the constructor's invalidateAll overwrites it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public RacesAndResultsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sparseViewIds));
    }

    private RacesAndResultsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the observer slots that executeBindings registers for the loading and
        // meetings LiveData.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[5]
                , (ProgressBar) bindings[2]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
        );
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView41 = (FlagBinding) bindings[4];
        // Makes the included binding a child of this one, so it rebinds together with it.
        setContainedBinding(this.mboundView41);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the child too means a full rebind refreshes both bindings.
        this.mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (48 == variableId) {
            setViewModel((ResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These casts hold because slot 0 is only ever registered with the loading
                // LiveData and slot 1 with the meetings LiveData.
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMeetings((androidx.lifecycle.MutableLiveData<List<Meeting>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 sets the bit, and returning true lets the base binding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMeetings(androidx.lifecycle.MutableLiveData<List<Meeting>> ViewModelMeetings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ResultsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe its own LiveData with the same
        // lifecycle.
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultsViewModel viewModel = this.viewModel;
        // 0xf covers all four source bits: loading, meetings, view model and full rebind.
        long viewModelDirty = dirtyFlags & 0xfL;
        boolean headerVisible = true;
        boolean listVisible = false;
        LiveData<Boolean> viewModelLoading;
        Boolean viewModelLoadingGetValue;
        List<Meeting> viewModelMeetingsGetValue;
        boolean viewModelMeetingsNull;
        boolean viewModelHasResults;
        boolean viewModelMeetingsNotNull;
        boolean viewModelIsLoading;
        if (viewModelDirty != 0) {
            // 0xd is loading, view model or full rebind, so a meetings-only change skips
            // re-reading loading here.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset loading value counts as
                // not loading.
                viewModelIsLoading = safeUnbox(viewModelLoadingGetValue);
            } else {
                viewModelIsLoading = false;
                viewModelLoading = null;
                viewModelLoadingGetValue = null;
            }
            LiveData<List<Meeting>> viewModelMeetings;
            if (viewModel != null) {
                viewModelMeetings = viewModel.getMeetings();
            } else {
                viewModelMeetings = null;
            }
            // Re-registers slot 1 on every pass, so the observer follows whatever LiveData the
            // current model returns.
            updateLiveDataRegistration(1, viewModelMeetings);
            if (viewModelMeetings != null) {
                viewModelMeetingsGetValue = viewModelMeetings.getValue();
            } else {
                viewModelMeetingsGetValue = null;
            }
            // A null list does not count as empty, so viewModelHasResults is true both for a
            // non-empty list and for null.
            boolean viewModelMeetingsIsEmpty = viewModelMeetingsGetValue != null ? viewModelMeetingsGetValue.isEmpty() : false;
            viewModelMeetingsNull = viewModelMeetingsGetValue == null;
            if (viewModelDirty != 0) {
                // Bit 0x200 records a null list and 0x100 a non-null one.
                if (viewModelMeetingsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            viewModelHasResults = !viewModelMeetingsIsEmpty;
            if ((dirtyFlags & 0xfL) != 0) {
                // Bit 0x80 records "has results" and 0x40 an empty list.
                if (viewModelHasResults) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0xe is meetings, view model or full rebind; only then is non-null recorded, as 0x20
            // or 0x10, for use by the header.
            long meetingsDirty = dirtyFlags & 0xeL;
            if (meetingsDirty != 0) {
                viewModelMeetingsNotNull = viewModelMeetingsGetValue != null;
                if (meetingsDirty != 0) {
                    if (viewModelMeetingsNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            } else {
                viewModelMeetingsNotNull = false;
            }
        } else {
            viewModelHasResults = false;
            viewModelMeetingsNull = false;
            viewModelIsLoading = false;
            viewModelMeetingsNotNull = false;
            viewModelLoading = null;
            viewModelMeetingsGetValue = null;
            viewModelLoadingGetValue = null;
        }
        boolean viewModelIsNotLoading;
        // the list and the progress visibility also depend on the loading state
        if ((dirtyFlags & 0x280L) != 0) {
            // Runs for the has-results and null-list cases. For an empty list isNotLoading stays
            // false, and both list and progress end up hidden anyway.
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, viewModelLoading);
            // Falls back to the value read earlier when there is no model to ask.
            viewModelIsLoading = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : viewModelLoadingGetValue);
            viewModelIsNotLoading = !viewModelIsLoading;
        } else {
            viewModelIsNotLoading = false;
        }
        // the header only shows for a loaded but empty list of meetings
        if ((dirtyFlags & 0x20L) == 0 || (viewModelMeetingsGetValue != null ? viewModelMeetingsGetValue.size() : 0) != 0) {
            headerVisible = false;
        }
        long headerDirty = dirtyFlags & 0xeL;
        // Taken together, the header shows only for a non-null empty list while a meetings, model
        // or full change is pending. A loading-only change never touches it.
        if (headerDirty == 0 || !viewModelMeetingsNotNull) {
            headerVisible = false;
        }
        long listDirty = dirtyFlags & 0xfL;
        boolean progressVisible;
        // Two meetings while not loading shows the list and hides the progress bar, and loading
        // hides both. A null list while not loading shows both the list and the progress bar, and
        // while loading hides both. An empty list hides both and shows the header.
        if (listDirty != 0) {
            listVisible = viewModelHasResults ? viewModelIsNotLoading : false;
            progressVisible = viewModelMeetingsNull ? viewModelIsNotLoading : false;
        } else {
            progressVisible = false;
        }
        if (headerDirty != 0) {
            ViewUtils.setVisible(this.headerLayout, headerVisible);
        }
        if (listDirty != 0) {
            ViewUtils.setVisible(this.recyclerView, listVisible);
            ViewUtils.setVisible(this.progressBar, progressVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The included binding receives the raw loading state only when the loading, model or
            // full-rebind bit is set.
            this.mboundView41.setFlag(viewModelIsLoading);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(mboundView41);
    }
}
