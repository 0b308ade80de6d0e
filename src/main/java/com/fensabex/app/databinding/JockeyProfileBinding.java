/*
 * Binds a JockeyProfileViewModel to the jockey profile screen, showing the jockey's name and
 * showing a progress bar while the profile LiveData holds no value. Setting the view model sets
 * dirty bit 0x2, a change in the observed LiveData sets bit 0x1 through onFieldChange, and
 * invalidateAll sets bit 0x4. On each pass, executeBindings registers for the view model's current
 * LiveData and then reads its value to fill the name text and loading state. As a result, LiveData
 * updates cause a rebind without the view model being set again.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileViewModel;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.JockeyProfile;
import com.fensabex.app.ui.shared.BindingAdapters;

public class JockeyProfileBinding extends AbstractJockeyProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 7 are found by view id; slots 1 to 3 are views carrying binding tags, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cross_sell_bar, 4);
        sViewsWithIds.put(R.id.toolbar_with_text, 5);
        sViewsWithIds.put(R.id.jockeyProfileViewPager, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout innerLayout;

    public JockeyProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private JockeyProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the profile LiveData that executeBindings
        // observes.
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (TextView) bindings[2]
                , (ViewPager) bindings[6]
                , (ProgressBar) bindings[3]
                , (TabLayout) bindings[7]
                , (View) bindings[5]
        );
        this.jockeyNameText.setTag(null);
        this.loadingProgressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 48 returns false and stores nothing.
        if (48 == variableId) {
            setJockeyProfile((JockeyProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setJockeyProfile(@Nullable JockeyProfileViewModel JockeyProfile) {
        this.jockeyProfile = JockeyProfile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; other ids return false, which tells the parent
        // no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeJockeyProfileLiveData((androidx.lifecycle.MutableLiveData<JockeyProfile>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJockeyProfileLiveData(androidx.lifecycle.MutableLiveData<JockeyProfile> JockeyProfileLiveData, int fieldId) {
        // fieldId 0 reports a change of the whole LiveData value; marking bit 0x1 and returning
        // true makes the parent schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String jockeyProfileViewModelJockeyProfileLiveDataValueJockeyName = null;
        LiveData<JockeyProfile> jockeyProfileViewModelJockeyProfileLiveData = null;
        JockeyProfileViewModel jockeyProfile = this.jockeyProfile;
        boolean jockeyProfileViewModelJockeyProfileLiveDataValueIsLoadingValue = false;
        JockeyProfile jockeyProfileViewModelJockeyProfileLiveDataValue = null;
        Jockey jockeyProfileJockeyName = null;

        // Mask 0x7 covers all three bits, so a new view model, a new LiveData value or a full
        // invalidate each recompute both views.
        if ((dirtyFlags & 0x7L) != 0) {
            if (jockeyProfile != null) {
                jockeyProfileViewModelJockeyProfileLiveData = jockeyProfile.getJockeyProfile();
            }
            // Called even when the LiveData is null, which drops the previous registration so an
            // old view model's LiveData stops triggering rebinds.
            updateLiveDataRegistration(0, jockeyProfileViewModelJockeyProfileLiveData);

            if (jockeyProfileViewModelJockeyProfileLiveData != null) {
                jockeyProfileViewModelJockeyProfileLiveDataValue = jockeyProfileViewModelJockeyProfileLiveData.getValue();
            }
            // Example: while the LiveData is empty, the value is null, so the name stays null and
            // the loading flag is true, which shows the progress bar. Once a profile with a jockey
            // arrives, bit 0x1 triggers a pass that sets the name and hides the bar.
            if (jockeyProfileViewModelJockeyProfileLiveDataValue != null) {
                jockeyProfileJockeyName = jockeyProfileViewModelJockeyProfileLiveDataValue.getJockey();
            }
            // still loading while no profile has arrived
            jockeyProfileViewModelJockeyProfileLiveDataValueIsLoadingValue = (jockeyProfileViewModelJockeyProfileLiveDataValue == null);
            if (jockeyProfileJockeyName != null) {
                jockeyProfileViewModelJockeyProfileLiveDataValueJockeyName = jockeyProfileJockeyName.getName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.jockeyNameText, jockeyProfileViewModelJockeyProfileLiveDataValueJockeyName);
            BindingAdapters.setVisible(this.loadingProgressBar, jockeyProfileViewModelJockeyProfileLiveDataValueIsLoadingValue);
        }
    }
}
