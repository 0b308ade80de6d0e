/*
 * Drives a horse profile screen from a HorseProfileViewModel whose two LiveData sources, the horse
 * and the subscription, are observed in local field slots 0 and 1. setHorseProfile and the two
 * change callbacks only set dirty bits and request a rebind. executeBindings then snapshots the
 * bits, re-registers the LiveData observers, reads their current values and writes texts and
 * visibilities. The horse-derived views and the following text are refreshed independently, so a
 * subscription change leaves the horse fields untouched.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileViewModel;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Lineage;
import com.fensabex.app.model.Subscription;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

public class HorseProfileBinding2 extends HorseProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id rather than by binding tag; they fill slots 17 to 22 of the 23-slot
        // bindings array.
        sViewsWithIds.put(R.id.cross_sell_bar, 17);
        sViewsWithIds.put(R.id.toolbar_with_text, 18);
        sViewsWithIds.put(R.id.myStableIcon, 19);
        sViewsWithIds.put(R.id.profileGuideline, 20);
        sViewsWithIds.put(R.id.horseProfileViewPager, 21);
        sViewsWithIds.put(R.id.tab_layout, 22);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final ConstraintLayout mboundView1;

    // bit 0: horse, bit 1: subscription, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1L;

    public HorseProfileBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private HorseProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 2, reserves the two local field slots used by onFieldChange and
        // updateLiveDataRegistration: 0 for the horse LiveData and 1 for the subscription
        // LiveData.
        super(bindingComponent, root, 2, (TextView) bindings[4], (TextView) bindings[3], (View) bindings[17], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[2], (ViewPager) bindings[21], (ProgressBar) bindings[16], (ImageView) bindings[19], (TextView) bindings[14], (TextView) bindings[13], (Guideline) bindings[20], (TextView) bindings[8], (TextView) bindings[7], (TabLayout) bindings[22], (View) bindings[18], (TextView) bindings[6], (TextView) bindings[5]);
        this.nameText.setTag(null);
        this.formText.setTag(null);
        this.trainerText.setTag(null);
        this.jockeyText.setTag(null);
        this.ownerText.setTag(null);
        this.weightText.setTag(null);
        this.ageText.setTag(null);
        this.ratingText.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.raceTitleText.setTag(null);
        this.raceSubtitleText.setTag(null);
        this.headerText.setTag(null);
        this.raceInfoText.setTag(null);
        this.statusText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 3; both refresh masks (13 and 14) include 8, so the horse views and
            // the following text are refreshed together.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (48 != variableId) {
            variableSet = false;
        } else {
            setHorseProfile((HorseProfileViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setHorseProfile(@Nullable HorseProfileViewModel horseProfile) {
        this.horseProfile = horseProfile;
        synchronized (this) {
            // Bit 2 is in both masks, so swapping the view model re-reads and re-registers both
            // LiveData sources on the next pass.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; localFieldId is the slot given to
        // updateLiveDataRegistration, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onHorseChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onSubscriptionChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHorseChanged(androidx.lifecycle.MutableLiveData<Horse> horseLiveData, int fieldId) {
        // Only whole-value notifications (field id 0) mark the horse bit; any other id is reported
        // as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onSubscriptionChanged(androidx.lifecycle.MutableLiveData<Subscription> subscriptionLiveData, int fieldId) {
        // Same rule as for the horse, but marks the subscription bit (value 2).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that an emission or setter call arriving during
        // this pass sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HorseProfileViewModel horseProfile2 = this.horseProfile;
        boolean ageVisible = false;
        String followingText = null;
        String ageDescription;
        String trainerName;
        String sireName;
        String name;
        String form;
        String damsireName;
        String damName;
        boolean loading;
        boolean trainerVisible;
        boolean sireVisible;
        boolean formVisible;
        boolean damsireVisible;
        boolean damVisible;
        // Mask 15 covers every bit; when none is set, all outputs keep their null or false
        // defaults.
        if ((dirtyFlags & 15) != 0) {
            boolean hasAge;
            // Mask 13 is horse (1) plus view model (4) plus full (8); a subscription-only emission
            // (value 2) skips this block and the horse views below.
            if ((dirtyFlags & 13) != 0) {
                LiveData<Horse> horseLiveData = horseProfile2 != null ? horseProfile2.getHorseData() : null;
                // Re-points observer slot 0 at the current view model's LiveData; with a null view
                // model it receives null and stops observing the old source.
                updateLiveDataRegistration(0, horseLiveData);
                Horse horse = horseLiveData != null ? horseLiveData.getValue() : null;
                Trainer trainer;
                Integer age;
                Lineage sire;
                Lineage damsire;
                Lineage dam;
                if (horse != null) {
                    ageDescription = horse.getFoaledDisplay();
                    trainer = horse.getTrainer();
                    age = horse.getAge();
                    sire = horse.getSire();
                    name = horse.getName();
                    form = horse.getFormSummary() != null ? horse.getFormSummary().getDisplayText() : null;
                    damsire = horse.getDamsire();
                    dam = horse.getDam();
                } else {
                    ageDescription = null;
                    trainer = null;
                    age = null;
                    sire = null;
                    name = null;
                    form = null;
                    damsire = null;
                    dam = null;
                }
                // With no horse value yet, loading is true so the progress bar shows, and every
                // trainer, lineage and form flag is false so their views are hidden.
                loading = horse == null;
                trainerVisible = trainer != null;
                hasAge = age != null;
                sireVisible = sire != null;
                formVisible = form != null;
                damsireVisible = damsire != null;
                damVisible = dam != null;
                trainerName = trainer != null ? trainer.getName() : null;
                sireName = sire != null ? sire.getName() : null;
                damsireName = damsire != null ? damsire.getName() : null;
                damName = dam != null ? dam.getName() : null;
            } else {
                loading = false;
                hasAge = false;
                trainerVisible = false;
                sireVisible = false;
                formVisible = false;
                damsireVisible = false;
                damVisible = false;
                ageDescription = null;
                trainerName = null;
                sireName = null;
                name = null;
                form = null;
                damsireName = null;
                damName = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Subscription> subscriptionLiveData = horseProfile2 != null ? horseProfile2.getSubscriptionData() : null;
                updateLiveDataRegistration(1, subscriptionLiveData);
                Subscription subscription = subscriptionLiveData != null ? subscriptionLiveData.getValue() : null;
                // Any non-null Subscription counts as following; a null view model, LiveData or
                // value all produce the not-following string.
                boolean following = subscription != null;
                if ((dirtyFlags & 14) != 0) {
                    dirtyFlags |= following ? 32 : 16;
                }
                // The string is resolved through ageText's resources, and ageText is also where it
                // is written below.
                followingText = this.ageText.getResources().getString(following ? R.string.following : R.string.not_following);
            }
            ageVisible = hasAge;
        } else {
            damVisible = false;
            damsireVisible = false;
            trainerVisible = false;
            sireVisible = false;
            formVisible = false;
            ageDescription = null;
            damName = null;
            form = null;
            name = null;
            damsireName = null;
            sireName = null;
            trainerName = null;
            loading = false;
        }
        // Each optional value drives a text and a pair of visibilities: a horse with a dam but no
        // sire puts the dam's name in trainerText and shows trainerText and jockeyText, while
        // headerText gets null and both headerText and raceInfoText are hidden.
        if ((dirtyFlags & 13) != 0) {
            ViewUtils.setText(this.nameText, ageDescription);
            // The foaled text goes into nameText, but nameText and formText are shown according to
            // whether an age is present, not whether the foaled text is.
            ViewUtils.setVisible(this.nameText, ageVisible);
            ViewUtils.setVisible(this.formText, ageVisible);
            ViewUtils.setText(this.trainerText, damName);
            ViewUtils.setVisible(this.trainerText, damVisible);
            ViewUtils.setVisible(this.jockeyText, damVisible);
            ViewUtils.setText(this.ownerText, damsireName);
            ViewUtils.setVisible(this.ownerText, damsireVisible);
            ViewUtils.setVisible(this.weightText, damsireVisible);
            ViewUtils.setText(this.ratingText, name);
            ViewUtils.setVisible(this.progressBar, loading);
            ViewUtils.setText(this.raceTitleText, form);
            ViewUtils.setVisible(this.raceTitleText, formVisible);
            ViewUtils.setVisible(this.raceSubtitleText, formVisible);
            ViewUtils.setText(this.headerText, sireName);
            ViewUtils.setVisible(this.headerText, sireVisible);
            ViewUtils.setVisible(this.raceInfoText, sireVisible);
            ViewUtils.setText(this.statusText, trainerName);
            ViewUtils.setVisible(this.statusText, trainerVisible);
            ViewUtils.setVisible(this.valueText, trainerVisible);
        }
        // Mask 14 is subscription (2) plus view model (4) plus full (8); a horse-only emission
        // leaves ageText as it was.
        if ((dirtyFlags & 14) != 0) {
            ViewUtils.setText(this.ageText, followingText);
        }
    }
}
