/*
 * Binds a TrainerProfileViewModel to a profile screen. executeBindings reads the view model's
 * profile LiveData, registers it for observation, and shows the progress bar while its value is
 * null, then the trainer's name once it is set. setTrainerProfile stores the view model and sets
 * bit 0x2. A LiveData emission reaches onFieldChange and sets bit 0x1, so new profile data also
 * triggers a rebind. All three dirty bits fall inside the 0x7 mask, so any of them runs the same
 * full pass.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileViewModel;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.model.TrainerProfile;
import com.fensabex.app.ui.shared.ViewUtils;

public class TrainerProfileBinding2 extends TrainerProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 are views with ids but no binding expressions; 0 to 3 are the roots, the
     * progress bar and the name text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cross_sell_bar, 4);
        sViewsWithIds.put(R.id.toolbar_with_text, 5);
        sViewsWithIds.put(R.id.trainerProfileViewPager, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
    }

    private final ConstraintLayout contentLayout;
    private final ConstraintLayout rootLayout;

    public TrainerProfileBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrainerProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, id 0, which is the profile LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (ProgressBar) bindings[3]
            , (TabLayout) bindings[7]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (ViewPager) bindings[6]
            );
        this.progressBar.setTag(null);
        // Slots 0 and 1 are the two ConstraintLayouts, which the superclass does not hold, so they
        // are kept here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, inside the 0x7 mask, so the first pass binds
                // fully.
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
        // Only the view-model id is accepted; any other id returns false.
        if (48 == variableId) {
            setTrainerProfile((TrainerProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrainerProfile(TrainerProfileViewModel TrainerProfile) {
        this.trainerProfile = TrainerProfile;
        synchronized(this) {
            // OR keeps a pending profile or invalidate bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot passed to updateLiveDataRegistration; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((androidx.lifecycle.MutableLiveData<TrainerProfile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(androidx.lifecycle.MutableLiveData<TrainerProfile> Profile, int fieldId) {
        // A LiveData value change arrives as fieldId 0; setting 0x1 and returning true schedules a
        // rebind.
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
        LiveData profile1 = null;
        TrainerProfile trainerProfileProfileGetValue = null;
        String trainerProfileProfileGetValueTrainerGetName = null;
        boolean trainerProfileProfileGetValueNull = false;
        Trainer trainerProfileProfileGetValueTrainer = null;
        TrainerProfileViewModel trainerProfile = this.trainerProfile;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (trainerProfile != null) {
                        // read trainerProfile.getProfile()
                        profile1 = trainerProfile.getProfile();
                    }
                    // This runs on every pass; when the view model or its profile is null, passing
                    // null drops the previous registration, so a replaced view model's LiveData is
                    // no longer observed.
                    updateLiveDataRegistration(0, profile1);


                    // The LiveData is read raw, so its value is cast to TrainerProfile here.
                    if (profile1 != null) {
                        // read trainerProfile.getProfile().getValue()
                        trainerProfileProfileGetValue = (TrainerProfile) profile1.getValue();
                    }


                    // read trainerProfile.getProfile().getValue() == null
                    trainerProfileProfileGetValueNull = trainerProfileProfileGetValue == null;


                    // Each step may be null, leaving the name null.
                    if (trainerProfileProfileGetValue != null) {
                        // read trainerProfile.getProfile().getValue().getTrainer()
                        trainerProfileProfileGetValueTrainer = trainerProfileProfileGetValue.getTrainer();
                    }


                    if (trainerProfileProfileGetValueTrainer != null) {
                        // read trainerProfile.getProfile().getValue().getTrainer().getName()
                        trainerProfileProfileGetValueTrainerGetName = trainerProfileProfileGetValueTrainer.getName();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Shown while the profile value is null, including when no view model is set; for
            // example, before loading finishes it is visible, and once a profile arrives it is
            // hidden.
            ViewUtils.setVisible(this.progressBar, trainerProfileProfileGetValueNull);
            // A profile with no trainer, or a trainer with no name, sets the name text to null.
            ViewUtils.setText(this.nameText, trainerProfileProfileGetValueTrainerGetName);
        }
    }
    // 0x1L: profile, 0x2L: trainerProfile, 0x4L: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
