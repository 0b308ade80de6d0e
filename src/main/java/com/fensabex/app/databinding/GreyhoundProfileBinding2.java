/*
 * Binds a greyhound profile layout to a view model whose greyhound LiveData is observed as local
 * field 0. A change to that LiveData, a new view model or a full invalidate each sets a dirty bit
 * and requests a rebind. executeBindings() then takes the flags under the lock and resolves the
 * greyhound and its sire, dam, trainer, owner, age and name null-safely. It pushes each value into
 * a text view, together with a visibility flag shared by that view and its companion label. The
 * progress bar tracks whether no greyhound value is available.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.greyhoundsUi.greyhoundProfile.GreyhoundProfileViewModel;
import com.fensabex.app.model.Greyhound;

public class GreyhoundProfileBinding2 extends GreyhoundProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views reached only by id take slots 14 to 18, after the tagged views in slots 0 to 13;
        // the constructor's casts of bindings[14] to bindings[18] rely on these numbers.
        sViewsWithIds.put(R.id.cross_sell_bar, 14);
        sViewsWithIds.put(R.id.toolbar_with_text, 15);
        sViewsWithIds.put(R.id.guideline7, 16);
        sViewsWithIds.put(R.id.greyhoundProfileViewPager, 17);
        sViewsWithIds.put(R.id.tab_layout, 18);
    }
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    // 0x1: greyhound live data, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public GreyhoundProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the array size, covering slots 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private GreyhoundProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the greyhound LiveData, registered as id 0 in executeBindings() and
        // routed back through onFieldChange case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (View) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (View) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Bound views drop the tags that mapBindings used to find them.
        this.headerText.setTag(null);
        this.subheaderText.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.countText.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.labelText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.footerSubtitleText.setTag(null);
        setRootTag(root);
        // Replaces the -1 initial flags with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings() use for mDirtyFlags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 48 is accepted, as the view model; any other id returns false so the caller
        // knows the variable was not consumed.
        if (48 == variableId) {
            setViewModel((GreyhoundProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GreyhoundProfileViewModel ViewModel) {
        // The field is written before the bit is set, so a pass triggered by the bit sees the new
        // view model, and its LiveData is re-registered in that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        // requestRebind() schedules a pass rather than binding at once, so several setter calls in
        // a row can share one executeBindings().
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing into them. Nothing is lost, because
                // executeBindings() treats any of the three bits the same.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The LiveData observer reports changes with fieldId 0. Only that case marks bit 0x1 and
     * returns true so a rebind follows; other ids are ignored.
     */
    private boolean onChangeGreyhound(androidx.lifecycle.MutableLiveData<Greyhound> Greyhound, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration(), and 0 is the only slot
        // used.
        switch (localFieldId) {
            case 0 :
                return onChangeGreyhound((androidx.lifecycle.MutableLiveData<Greyhound>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while views are being updated
        // sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = null;
        boolean greyhoundIsNull = false;
        GreyhoundProfileViewModel viewModel = this.mViewModel;
        boolean greyhoundVsDamDamage = false;
        java.lang.String greyhoundFatherName = null;
        com.fensabex.app.model.Lineage greyhoundFather = null;
        java.lang.String greyhoundOwnerName = null;
        boolean greyhoundOwnerVsOwnerName = false;
        boolean greyhoundTrainerVsTrainerName = false;
        java.lang.String greyhoundTrainerName = null;
        com.fensabex.app.model.Trainer greyhoundTrainer = null;
        java.lang.String greyhoundDamName = null;
        com.fensabex.app.model.Lineage greyhoundDam = null;
        java.lang.Integer greyhoundAge_int0 = null;
        boolean greyhoundFatherVsFatherName = false;
        com.fensabex.app.model.Owner greyhoundOwner = null;
        boolean greyhoundAge = false;
        androidx.lifecycle.LiveData<Greyhound> Greyhound = null;
        com.fensabex.app.model.Greyhound greyhound = null;

        // Mask 0x7 covers all three bits, so a LiveData change, a new view model or a full
        // invalidate each recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read com.fensabex.app.model.Greyhound
                    Greyhound = viewModel.getGreyhound();
                }
                // Runs even when the LiveData is null, so replacing the view model with null, or
                // with one returning null, drops the observer on the old LiveData.
                updateLiveDataRegistration(0, Greyhound);


                // getValue() can be null before anything is posted; then every name stays null and
                // every presence flag stays false.
                if (Greyhound != null) {
                    // read Greyhound.getValue()
                    greyhound = Greyhound.getValue();
                }


                if (greyhound != null) {
                    // read greyhound.getSire()
                    greyhoundFather = greyhound.getSire();
                    // read greyhound.getTrainer()
                    greyhoundTrainer = greyhound.getTrainer();
                    // read greyhound.getDam()
                    greyhoundDam = greyhound.getDam();
                    // read greyhound.getAge()
                    greyhoundAge_int0 = greyhound.getAge();
                    // read greyhound.getOwner()
                    greyhoundOwner = greyhound.getOwner();
                    // read greyhound.getName()
                    name = greyhound.getName();
                }


                    // read greyhound == null
                    greyhoundIsNull = (greyhound) == (null);
                    // read greyhound.getSire() != null
                    greyhoundFatherVsFatherName = (greyhoundFather) != (null);
                // read greyhound.getTrainer() != null
                greyhoundTrainerVsTrainerName = (greyhoundTrainer) != (null);
                // read greyhound.getDam() != null
                greyhoundVsDamDamage = (greyhoundDam) != (null);
                // read greyhound.getAge() != null
                greyhoundAge = (greyhoundAge_int0) != (null);
                // read greyhound.getOwner() != null
                greyhoundOwnerVsOwnerName = (greyhoundOwner) != (null);
                // Each name is read only when its parent object is present. A greyhound with an
                // owner object but a null owner name still gets the owner views marked visible,
                // with a null text.
                if (greyhoundFather != null) {
                    // read greyhound.getSire().getName()
                    greyhoundFatherName = greyhoundFather.getName();
                }
                if (greyhoundTrainer != null) {
                    // read greyhound.getTrainer().getName()
                    greyhoundTrainerName = greyhoundTrainer.getName();
                }
                if (greyhoundDam != null) {
                    // read greyhound.getDam().getName()
                    greyhoundDamName = greyhoundDam.getName();
                }
                if (greyhoundOwner != null) {
                    // read greyhound.getOwner().getName()
                    greyhoundOwnerName = greyhoundOwner.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Age text and visibility come from the same nullable Integer, so a missing age hides
            // headerText and subheaderText together.
            com.fensabex.app.ui.shared.ViewUtils.setNumber(this.headerText, greyhoundAge_int0);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.headerText, greyhoundAge);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.subheaderText, greyhoundAge);
            // Each remaining detail follows one pattern: the value goes into one text view, and
            // that view and its companion share visibility based on whether the parent object
            // exists; for example, a present dam makes nameText and valueText visible.
            com.fensabex.app.ui.shared.ViewUtils.setText(this.nameText, greyhoundDamName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.nameText, greyhoundVsDamDamage);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.valueText, greyhoundVsDamDamage);
            // countText's visibility is never changed here, only its text.
            com.fensabex.app.ui.shared.ViewUtils.setText(this.countText, name);
            // Example: the view model is set but its LiveData holds no value yet. greyhoundIsNull
            // is then true, so the progress bar is made visible, while every presence flag is
            // false and each detail pair receives false.
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.progressBar, greyhoundIsNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.labelText, greyhoundOwnerName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.labelText, greyhoundOwnerVsOwnerName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.secondaryText, greyhoundOwnerVsOwnerName);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.tertiaryText, greyhoundFatherName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.tertiaryText, greyhoundFatherVsFatherName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.statusText, greyhoundFatherVsFatherName);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.footerText, greyhoundTrainerName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.footerText, greyhoundTrainerVsTrainerName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.footerSubtitleText, greyhoundTrainerVsTrainerName);
        }
    }
}
