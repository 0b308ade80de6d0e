/*
 * Binds a match-form screen that contains an included network-error layout. A MatchForm variable
 * supplies the home and away team names for the two titles. A view model's form and loading
 * LiveData, observed as local fields 0 and 1, decide the visibility of the progress bar and the
 * form container and the flag on the included binding. Setters and LiveData callbacks OR bits into
 * the dirty mask, and executeBindings() snapshots it and uses masks to recompute only the affected
 * groups before running the included binding's pending work. Lifecycle owner and invalidation are
 * forwarded to the included binding.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.MatchForm;

public class MatchFormBinding2 extends MatchFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes
     = new ViewDataBinding.IncludedLayouts(11);
    static {
        // The included network_error layout sits inside the view at slot 1 and is bound into slot
        // 6, which the constructor casts to FlagBinding.
        sIncludes.setIncludes(1
            , new String[] {"network_error"}
            , new int[] {6}
            , new int[] {R.layout.network_error});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views reached only by id take slots 7 to 10 of the 11-slot array.
        sViewsWithIds.put(R.id.homeTeamFormDivider, 7);
        sViewsWithIds.put(R.id.homeTeamFormRecyclerView, 8);
        sViewsWithIds.put(R.id.awayTeamFormDivider, 9);
        sViewsWithIds.put(R.id.awayTeamFormRecyclerView, 10);
    }
    private final NestedScrollView scrollView;
    private final ConstraintLayout formLayout;
    private final FlagBinding networkErrorBinding;
    private final LinearLayout formContainer;
    // 0x1: form live data, 0x2: loading live data, 0x4: match, 0x8: view model, 0x10: full rebind
    private long mDirtyFlags = -1L;

    public MatchFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MatchFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the form LiveData as 0 and the loading LiveData as 1, matching the
        // registrations and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.homeFormTitle.setTag(null);
        this.awayFormTitle.setTag(null);
        this.formProgress.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.formLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.formLayout.setTag(null);
        this.networkErrorBinding = (FlagBinding) bindings[6];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding's pass.
        setContainedBinding(this.networkErrorBinding);
        this.formContainer = (android.widget.LinearLayout) bindings[2];
        this.formContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, since this binding's
        // pass executes it.
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 21 sets the match form and id 48 the view model; other ids return false.
        if (21 == variableId) {
            setForm((com.fensabex.app.model.MatchForm) variable);
        }
        else if (48 == variableId) {
            setFormViewModel((com.fensabex.app.footballUi.details.form.MatchFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormViewModel(com.fensabex.app.footballUi.details.form.MatchFormViewModel FormViewModel) {
        // Bit 0x8 falls in the 0x1b and 0x1a masks. A new view model therefore re-registers both
        // LiveData and refreshes progress, container and flag, but not the titles.
        this.mFormViewModel = FormViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setForm(com.fensabex.app.model.MatchForm Form) {
        // Bit 0x4 falls only in the 0x14 mask, so a new form updates just the two team titles.
        this.mMatchForm = Form;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's own LiveData observers follow the same lifecycle.
        this.networkErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used by executeBindings() (0x14, 0x1b, 0x1a), so a full
                // invalidate refreshes every group.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well; it then runs in this binding's pass through
        // executeBindingsOn().
        this.networkErrorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The LiveData observer reports with fieldId 0; only then is bit 0x1 set and true returned, so
     * a rebind is scheduled.
     */
    private boolean onChangeFormLiveData(androidx.lifecycle.MutableLiveData<MatchForm> FormLiveData, int fieldId) {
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
    /**
     * Same as above for the loading LiveData, using bit 0x2.
     */
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormLiveData((androidx.lifecycle.MutableLiveData<MatchForm>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during this pass sets a new bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensabex.app.model.MatchForm Form = this.mMatchForm;
        com.fensabex.app.footballUi.details.form.MatchFormViewModel formViewModel = this.mFormViewModel;
        java.lang.String formHomeTeamName = null;
        java.lang.String formAwayTeamName = null;
        com.fensabex.app.model.TeamForm Form_homeTeam1 = null;
        com.fensabex.app.model.TeamForm Form_awayTeam1 = null;
        com.fensabex.app.model.Team formHomeTeam = null;
        com.fensabex.app.model.Team formAwayTeam = null;
        androidx.lifecycle.LiveData<com.fensabex.app.model.MatchForm> formViewModelFormLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> formViewModelLoading = null;
        com.fensabex.app.model.MatchForm formViewModelFormLiveData1Value = null;
        java.lang.Boolean formViewModelLoadingIDeclarationViewModelGetLoading = null;
        boolean formViewModelFormIsNull = false;
        boolean formViewModelFormLiveDataGetValueNULLFormViewModelGetMatchAndFormViewModelLoading = false;
        boolean formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUE = false;
        boolean formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUEGONE = false;
        boolean formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUEGONE1 = false;
        boolean formProgressVisibility = false;

        if ((dirtyFlags & 0x14L) != 0) {



                // Titles come from the match form variable, not from the view model's form
                // LiveData; a missing team at any level leaves its title text null.
                if (Form != null) {
                    // read Form.homeTeam
                    Form_homeTeam1 = Form.getTeamA();
                    // read Form.awayTeam
                    Form_awayTeam1 = Form.getTeamB();
                }
                if (Form_homeTeam1 != null) {
                    // read Form.homeTeam.team
                    formHomeTeam = Form_homeTeam1.getTeam();
                }
                if (Form_awayTeam1 != null) {
                    // read Form.awayTeam.team
                    formAwayTeam = Form_awayTeam1.getTeam();
                }


                if (formHomeTeam != null) {
                    // read Form.homeTeam.team.name
                    formHomeTeamName = formHomeTeam.getName();
                }
                if (formAwayTeam != null) {
                    // read Form.awayTeam.team.name
                    formAwayTeamName = formAwayTeam.getName();
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {



                if (formViewModel != null) {
                    // read formViewModel.FormLiveData
                    formViewModelFormLiveData = formViewModel.getForm();
                    // read formViewModel.loading
                    formViewModelLoading = formViewModel.getLoading();
                }
                // Re-registered on every pass in this group. Swapping the view model moves
                // observation to its LiveData, and a null view model drops both observers.
                updateLiveDataRegistration(0, formViewModelFormLiveData);
                updateLiveDataRegistration(1, formViewModelLoading);


                if (formViewModelFormLiveData != null) {
                    // read formViewModel.FormLiveData.getValue()
                    formViewModelFormLiveData1Value = formViewModelFormLiveData.getValue();
                }
                if (formViewModelLoading != null) {
                    // read formViewModel.loading.getValue()
                    formViewModelLoadingIDeclarationViewModelGetLoading = formViewModelLoading.getValue();
                }


                    // read formViewModel.FormLiveData.getValue() != null
                    formViewModelFormLiveDataGetValueNULLFormViewModelGetMatchAndFormViewModelLoading = (formViewModelFormLiveData1Value) != (null);
                formViewModelFormIsNull = (formViewModelFormLiveData1Value) == (null);
                // safeUnbox turns a null loading value into false, so a missing loading LiveData
                // or an unposted value counts as not loading.
                formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUE = ViewDataBinding.safeUnbox(formViewModelLoadingIDeclarationViewModelGetLoading);
                if((dirtyFlags & 0x1bL) != 0) {
                        dirtyFlags |= formViewModelFormIsNull ? 0x40L : 0x20L;
                }
                    formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUEGONE = !(formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUE);
                // form present and not loading
                formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUEGONE1 = (formViewModelFormLiveDataGetValueNULLFormViewModelGetMatchAndFormViewModelLoading) & (formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUEGONE);
        }
        // the progress bar shows only while there is no form yet and nothing is loading
        if ((dirtyFlags & 0x1bL) != 0 && formViewModelFormIsNull) {
                // Worked cases: form null and loading false shows progress and hides the
                // container; form null and loading true hides both; form present and loading false
                // shows the container only; form present and loading true hides both.
                formProgressVisibility = formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUEGONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.fensabex.app.ui.shared.ViewUtils.setText(this.homeFormTitle, formHomeTeamName);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.awayFormTitle, formAwayTeamName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.formProgress, formProgressVisibility);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.formContainer, formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUEGONE1);
        }
        // 0x1a omits bit 0x1, since the flag depends on loading and the view model but not on the
        // form LiveData.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The included binding's flag receives the unboxed loading value, which is true while
            // loading.
            this.networkErrorBinding.setFlag(formViewModelLoadingIDeclarationViewModelGetLoadingVSTRUE);
        }
        // Runs the included binding's pending work in this same pass, after its flag has been set.
        ViewDataBinding.executeBindingsOn(networkErrorBinding);
    }
}
