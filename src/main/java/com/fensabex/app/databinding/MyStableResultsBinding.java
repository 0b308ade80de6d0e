/*
 * Shows a progress bar until a view model's LiveData of stable races holds a value, and then shows
 * the results list. setResult stores the view model and sets bit 0x2. The registered LiveData sets
 * bit 0x1 through onFieldChange when it changes, and invalidateAll sets bit 0x4. executeBindings
 * takes and clears the flags under the lock, then re-reads and re-registers the LiveData. It sets
 * the visibility of the two views from whether the LiveData's value is null.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.myStable.results.MyStableResultsViewModel;
import com.fensabex.app.model.MyStableRaces;

public class MyStableResultsBinding extends StableResultsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the no-results view is found by id, at slot 3. Slots 1 and 2 are the tagged list
        // and progress bar, and this binding never changes the no-results view.
        sViewsWithIds.put(R.id.noResults, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public MyStableResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyStableResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local observable field: the races LiveData, which is registered as id 0.
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called when the data binding is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyStableResultsViewModel resultField = result;
        boolean racesNull = false;
        boolean racesNotNull = false;

        // Any of the three bits leads to the same single read, because both visibilities depend
        // only on the races value. A null view model, a null LiveData or a LiveData without a
        // value all leave races null, which makes the progress bar visible and hides the list.
        if ((dirtyFlags & 0x7L) != 0) {
            MyStableRaces races = null;
            // read result.myStableRaces
            LiveData<MyStableRaces> myStableRacesLiveData = ((resultField != null) ? resultField.getMyStableRaces() : null);
            updateLiveDataRegistration(0, myStableRacesLiveData);

            if (myStableRacesLiveData != null) {
                // read result.myStableRaces.getValue()
                races = myStableRacesLiveData.getValue();
            }
            // Inside this block exactly one of the two booleans is true.
            racesNull = races == null;
            racesNotNull = races != null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.progressBar, racesNull);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.resultsList, racesNotNull);
        }
    }

    /**
     * Returns true while some bindings are still waiting to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by the data binding infrastructure to mark data as stale and to re-execute
     * executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x7 mask.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Called when an observed LiveData changes; marks its part of the bindings as dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 matches the id passed to updateLiveDataRegistration. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMyStableRaces((androidx.lifecycle.MutableLiveData<com.fensabex.app.model.MyStableRaces>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets the dirty flag of the races LiveData. Returns true if the flag was set.
     */
    private boolean onChangeMyStableRaces(androidx.lifecycle.MutableLiveData<com.fensabex.app.model.MyStableRaces> LiveData, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true. Any other field id leaves the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the given variable to the given value.  Returns true if the variable
     * was affected, false otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 48 is the id of the result variable. Any other id returns false.
            if (48 == variableId) {

                setResult((MyStableResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(MyStableResultsViewModel Result) {
        // Bit 0x2 makes the next pass register the LiveData of the new view model under id 0.
        this.result = Result;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
}
