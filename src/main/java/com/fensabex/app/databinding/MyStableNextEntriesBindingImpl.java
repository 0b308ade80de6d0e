/*
 * Toggles between a progress bar and the entries list based on whether the view model's
 * myStableRaces LiveData holds a value. setEntries marks bit 0x2. A LiveData change arrives
 * through onFieldChange as local field 0 and marks 0x1, and invalidateAll marks 0x4. On any of
 * these, executeBindings re-reads the LiveData, re-registers observation on it and sets the two
 * views to opposite visibilities. The root layout and the no-entries text are captured but not
 * written here.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesViewModel;
import com.fensabex.app.ui.shared.ViewUtils;

public class MyStableNextEntriesBindingImpl extends NextEntriesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // noNextEntries goes to slot 3, which the constructor casts to the TextView.
        sViewsWithIds.put(R.id.noNextEntries, 3);
    }
    private final ConstraintLayout mboundView0;

    public MyStableNextEntriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, list, progress bar and the id-only text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyStableNextEntriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, local field 0, for the myStableRaces LiveData.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.entriesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 discards other pending bits, but the 0x7 mask still covers it, so
                // the whole view state is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 48 is the only one handled; others return false.
        if (48 == variableId) {
            setEntries((NextEntriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntries(NextEntriesViewModel entries) {
        // The model is stored before the flag so the next pass reads it. The old model's LiveData
        // stays registered until that pass replaces the registration.
        this.entries = entries;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEntriesMyStableRaces((androidx.lifecycle.MutableLiveData<com.fensabex.app.model.MyStableRaces>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntriesMyStableRaces(androidx.lifecycle.MutableLiveData<com.fensabex.app.model.MyStableRaces> EntriesMyStableRaces, int fieldId) {
        // Only fieldId 0 sets the bit and reports a change that needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        androidx.lifecycle.LiveData<com.fensabex.app.model.MyStableRaces> entriesMyStableRaces = null;
        com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesViewModel entries = this.entries;
        com.fensabex.app.model.MyStableRaces entriesMyStableRacesGetValue = null;
        boolean viewEntriesMyStableRacesGetValueIsEmpty = false;
        boolean entriesMyStableRacesGetValueIsEmpty = false;

        // 0x7 covers all three bits, so any cause of dirtiness recomputes both visibilities
        // together.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (entries != null) {
                        // read entries.myStableRaces
                        entriesMyStableRaces = entries.getMyStableRaces();
                    }
                    // This runs even when the LiveData is null, which ends observation of a
                    // previous model's LiveData in slot 0.
                    updateLiveDataRegistration(0, entriesMyStableRaces);


                    if (entriesMyStableRaces != null) {
                        // read entries.myStableRaces.getValue()
                        entriesMyStableRacesGetValue = entriesMyStableRaces.getValue();
                    }


                    // read entries.myStableRaces.getValue() != null
                    viewEntriesMyStableRacesGetValueIsEmpty = entriesMyStableRacesGetValue != null;
                    // read entries.myStableRaces.getValue() == null
                    entriesMyStableRacesGetValueIsEmpty = (entriesMyStableRacesGetValue) == (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is set through ViewUtils.setVisible for both views in the same pass, so
            // they never disagree after a rebind.
            ViewUtils.setVisible(this.progressBar, entriesMyStableRacesGetValueIsEmpty);
            ViewUtils.setVisible(this.entriesList, viewEntriesMyStableRacesGetValueIsEmpty);
        }
    }
    /**
     * Starts all ones so hasPendingBindings is true until the first pass clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entries.myStableRaces
        flag 1 (0x2L): entries
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
