/*
 * Binds a ReplayHubViewModel to a replay hub screen with two included panel bindings: rightPanel
 * receives the race summary, and leftPanel is shown only when authentication is required.
 * setViewModel marks bit 0x10, the view model's two LiveData objects are registered as observed
 * fields 0 and 1 so their changes mark bits 1 and 2, and invalidateAll marks 0x20. executeBindings
 * reads the flags, writes panel visibility and the race into the panels, then runs both panels'
 * own pending bindings. Lifecycle owner, invalidation and pending checks are forwarded to both
 * panels.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.fensabex.android.R;
import com.fensabex.app.horseRacingUi.fullResultReplayHub.ReplayHubViewModel;
import com.fensabex.app.model.Race;
import com.fensabex.app.model.RaceDetails;
import com.fensabex.app.ui.shared.ViewUtils;

public class FullResultReplayHubBinding extends FullResultReplayBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();

    // views
    private final ConstraintLayout headerLayout;
    /**
     * headerLayout and bodyLayout hold slots 0 and 1 only so the constructor can clear their
     * binding tags.
     */
    private final ConstraintLayout bodyLayout;

    // data
    private long mDirtyFlags = -1L;

    static {
        // The ConstraintLayout in slot 2 hosts two included layouts: replay_hub_race in slot 5 and
        // replay_hub_login in slot 6, which the constructor passes on as the RaceBinding and
        // AbstractWelcomeBinding.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(
            2,
            new String[]{
                "replay_hub_race",
                "replay_hub_login"
            },
            new int[]{5, 6},
            new int[]{
                R.layout.replay_hub_race,
                R.layout.replay_hub_login
            }
        );
        sViewsWithIds.put(R.id.cross_sell_bar, 3);
        sViewsWithIds.put(R.id.toolbar_with_text, 4);
        sViewsWithIds.put(R.id.appbar, 7);
    }

    public FullResultReplayHubBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler maps one observed object to its own dirty bit and returns true only
     * for id 0: welcome include sets 4, login include 8, race details 1 and the auth LiveData 2.
     */
    private boolean onChangeWelcomeInclude(AbstractWelcomeBinding welcomeInclude, int variableId) {
        switch (variableId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;

        }
        return false;
    }

    private boolean onChangeLoginInclude(RaceBinding loginInclude, int variableId) {
        switch (variableId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;

        }
        return false;
    }

    private boolean onChangeRaceDetailsLiveData(LiveData<RaceDetails> raceDetailsLiveData, int variableId) {
        switch (variableId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;

        }
        return false;
    }

    private boolean onChangeLoadingLiveData(LiveData<Boolean> loadingLiveData, int variableId) {
        switch (variableId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;

        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj,
                                    int i) {
        // Local field ids follow registration: 0 and 1 are the LiveData objects registered in
        // executeBindings, and 2 and 3 are the included bindings, matching the count of 4 passed
        // by the constructor.
        switch (localFieldId) {
            case 0:
                return onChangeRaceDetailsLiveData(
                    (LiveData<RaceDetails>) obj,
                    i
                );
            case 1:
                return onChangeLoadingLiveData(
                    (LiveData<Boolean>) obj,
                    i
                );
            case 2:
                return onChangeWelcomeInclude(
                    (AbstractWelcomeBinding) obj,
                    i
                );
            case 3:
                return onChangeLoginInclude(
                    (RaceBinding) obj,
                    i
                );
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the owner to both panels so their own LiveData bindings observe with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        rightPanel.setLifecycleOwner(lifecycleOwner);
        leftPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ReplayHubViewModel viewModel) {
        // Bit 0x10 is in both inner masks 0x31 and 0x32, so a new view model re-reads both race
        // details and the auth flag.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isAuth = false;
        boolean isNotLoading = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReplayHubViewModel replayHubViewModel = this.viewModel;
        Race raceRaceSummary = null;
        LiveData<RaceDetails> replayHubViewModelRaceDetails = null;
        RaceDetails raceDetails = null;
        LiveData<Boolean> replayHubViewModelAuthRequired = null;
        Boolean columnraceReplayHubLiveDataIsAuthentica;
        /**
         *  Predicate variable
         */
        boolean raceReplayHubLiveDataHasAccess = false;

        // 0x33 is raceDetails (1), auth (2), viewModel (0x10) and invalidateAll (0x20); the two
        // inner masks split it so a change to one LiveData re-reads only that one.
        if ((dirtyFlags & 0x33L) != 0L) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (replayHubViewModel != null) {
                    // read viewModel.raceDetails
                    replayHubViewModelRaceDetails = replayHubViewModel.getRaceDetails();
                }
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when the view model returned none. A null LiveData, value or details leaves the
                // race null.
                updateLiveDataRegistration(0, replayHubViewModelRaceDetails);



                // read viewModel.raceDetails.getValue()
                if (replayHubViewModelRaceDetails != null) {
                    raceDetails = replayHubViewModelRaceDetails.getValue();
                }


                if (raceDetails != null) {
                    // read viewModel.raceDetails.getValue().getRaceSummary()
                    raceRaceSummary = raceDetails.getRaceSummary();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (replayHubViewModel != null) {
                    // read viewModel.authRequired
                    replayHubViewModelAuthRequired = replayHubViewModel.getAuthRequired();
                }
                updateLiveDataRegistration(1, replayHubViewModelAuthRequired);



                // A null LiveData or null value unboxes to false, so before any answer the login
                // panel is hidden and the race panel shown; a value of true gives isAuth true,
                // leftPanel visible and rightPanel hidden.
                columnraceReplayHubLiveDataIsAuthentica = replayHubViewModelAuthRequired != null ? replayHubViewModelAuthRequired.getValue() : null;


                // read viewModel.authRequired.getValue()
                isAuth = ViewDataBinding.safeUnbox(columnraceReplayHubLiveDataIsAuthentica);


                // read !viewModel.authRequired.getValue()
                raceReplayHubLiveDataHasAccess = ViewDataBinding.safeUnbox(!isAuth);
                // isNotLoading is the negation of isAuth, so exactly one panel is visible after
                // each pass that matches mask 0x32.
                isNotLoading = raceReplayHubLiveDataHasAccess ? true : false;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            ViewUtils.setVisible(this.leftPanel.getRoot(), isAuth);
            ViewUtils.setVisible(this.rightPanel.getRoot(), isNotLoading);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.rightPanel.setRace(raceRaceSummary);
        }
        // The panels' bindings run on every pass, even when no own flag is set, so changes marked
        // only by bits 4 and 8 are still applied here.
        executeBindingsOn(this.rightPanel);
        executeBindingsOn(this.leftPanel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either panel counts as pending for this binding too.
        if (rightPanel.hasPendingBindings()) {
            return true;
        }
        if (leftPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in both inner masks, so the next pass recomputes everything; the panels
            // are invalidated as well before the rebind is requested.
            mDirtyFlags = 32L;
        }
        rightPanel.invalidateAll();
        leftPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 48, the one setViewModel notifies.
        if (48 == variableId) {
            setViewModel((ReplayHubViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private FullResultReplayHubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the observed local field count, matching the four cases in onFieldChange;
        // setContainedBinding below links each panel to this binding.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[7]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (AbstractWelcomeBinding) bindings[6]
            , (RaceBinding) bindings[5]
            , (View) bindings[4]
        );
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.bodyLayout = (ConstraintLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.leftPanel);
        setContainedBinding(this.rightPanel);
        setRootTag(root);
        invalidateAll();
    }

}
