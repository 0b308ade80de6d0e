/*
 * Binds a greyhound racecard details screen to a GreyhoundRaceCardViewModel. The constructor
 * locates the views with mapBindings and hands them to RacecardDetailsBaseBinding.
 * setRacecardDetails stores the model and requests a rebind, and the model's race-details LiveData
 * is observed as local field 0, so each new value also marks the binding dirty. executeBindings
 * reads the current GreyhoundRaceDetails once, derives strings and visibility flags from it and
 * its Race summary, and pushes them to the views through ViewUtils. A long of dirty bits, guarded
 * by synchronized blocks, records which inputs changed between passes.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundRaceCardViewModel;
import com.fensabex.app.model.GreyhoundRaceDetails;
import com.fensabex.app.model.Race;
import com.fensabex.app.model.Run;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

/**
 * Data binding support class.
 */
public class GreyhoundRaceDetailsBinding extends RacecardDetailsBaseBinding {

    /**
     * No included layouts, so mapBindings only resolves tagged views and the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 16 to 23 of the bindings array. Slots 0 to 15 are filled from the
     * views' binding tags, which is why those views have their tags cleared after lookup.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 means the race-details LiveData changed, bit 2 that the view model was replaced, and
     * bit 4 a full invalidation. Starting at -1 sets every bit.
     */
    private long dirtyFlags = -1;
    /**
     * The only view not held by the base binding. It is taken from slot 10 and shown whenever the
     * race is completed.
     */
    private final LinearLayout winningTimeLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.runnersContainer, 16);
        viewsWithIds.put(R.id.nonRunnersTextView, 17);
        viewsWithIds.put(R.id.raceDetailsTextView, 18);
        viewsWithIds.put(R.id.winningTrainer, 19);
        viewsWithIds.put(R.id.distances, 20);
        viewsWithIds.put(R.id.forecast, 21);
        viewsWithIds.put(R.id.tricast, 22);
        viewsWithIds.put(R.id.guideline, 23);
    }

    public GreyhoundRaceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the size of the bindings array, covering tagged slots 0 to 15 and id slots 16 to
        // 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    private GreyhoundRaceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 tells the superclass that one observable field is tracked: the
        // race-details LiveData registered as local field 0. Base-class views are passed by slot,
        // in the order of RacecardDetailsBaseBinding's constructor.
        super(bindingComponent, root, 1, (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[20], (TextView) bindings[21], (SwipeRefreshLayout) bindings[0], (Guideline) bindings[23], (ProgressBar) bindings[15], (LinearLayout) bindings[8], (RecyclerView) bindings[9], (TextView) bindings[17], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[18], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[16], (NestedScrollView) bindings[1], (TextView) bindings[7], (TextView) bindings[22], (TextView) bindings[5], (TextView) bindings[19]);
        // Tags were only needed by mapBindings to locate these views, so they are cleared once
        // each view is stored.
        this.timeText.setTag(null);
        this.distanceText.setTag(null);
        this.trapText.setTag(null);
        this.formText.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.winningTimeLayout = (LinearLayout) bindings[10];
        this.winningTimeLayout.setTag(null);
        this.headerContainer.setTag(null);
        this.runnersList.setTag(null);
        this.trainerText.setTag(null);
        this.ownerText.setTag(null);
        this.damText.setTag(null);
        this.sireText.setTag(null);
        this.scrollContainer.setTag(null);
        this.emptyText.setTag(null);
        this.footerText.setTag(null);
        // Marks the root as belonging to this binding, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only variable id 48 is accepted; any other id returns false, so the caller knows this
     * binding has no such variable. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (48 != variableId) {
            z = false;
        } else {
            setRacecardDetails((GreyhoundRaceCardViewModel) variable);
        }
        return z;
    }

    /**
     * The model is stored before bit 2 is flagged, so executeBindings reads the new model.
     * Notifying 48 tells property observers of the change, and requestRebind schedules the update.
     */
    @Override
    public void setRacecardDetails(GreyhoundRaceCardViewModel GreyhoundRacecardDetails) {
        this.racecardDetails = GreyhoundRacecardDetails;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * True whenever any dirty bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags with bit 4 rather than ORing it in. Because the mask 7 in executeBindings
     * covers bit 4, everything is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the race-details LiveData, is observed; changes reported for any other
     * id are ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeRaceDetails((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    /**
     * A fieldId of 0 means the LiveData value itself changed. Only then is bit 1 set and true
     * returned, so a rebind follows.
     */
    private boolean onChangeRaceDetails(androidx.lifecycle.MutableLiveData<GreyhoundRaceDetails> raceDetails, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GreyhoundRaceCardViewModel raceDetailsViewModel = this.racecardDetails;
        // All three bits feed one group of bindings. For example, flags 1 (new LiveData value) and
        // 2 (new model) both give a nonzero result and redo every view.
        long raceDetailsDirty = dirtyFlags & 7;
        String withdrawnRunNames = null;
        String forecastText = null;
        String tricastText = null;
        String trainerName = null;
        boolean showProgress = false;
        boolean completed = false;
        boolean showRunners = false;
        String offTimeText = null;
        boolean showOffTime = false;
        String prizes = null;
        String raceDescription = null;
        String runnersText = null;
        boolean hasRaceDetails = false;
        String raceStage = null;
        String winningTimeText = null;
        boolean showWinningTime = false;
        if (raceDetailsDirty != 0) {
            LiveData raceDetailsLiveData;
            if (raceDetailsViewModel != null) {
                raceDetailsLiveData = raceDetailsViewModel.getRaceDetails();
            } else {
                raceDetailsLiveData = null;
            }
            // Re-registering on each pass moves the observation to the current model's LiveData,
            // or drops it when the model or its LiveData is null.
            updateLiveDataRegistration(0, raceDetailsLiveData);
            GreyhoundRaceDetails raceDetails = raceDetailsLiveData != null ? (GreyhoundRaceDetails) raceDetailsLiveData.getValue() : null;
            Race race = null;
            List<Run> activeRuns = null;
            List<Run> withdrawnRuns = null;
            Trainer winningTrainer = null;
            if (raceDetails != null) {
                race = raceDetails.getRaceSummary();
                activeRuns = raceDetails.getActiveRuns();
                raceDescription = raceDetails.getRaceDescription();
                withdrawnRuns = raceDetails.getWithdrawnRuns();
                withdrawnRunNames = raceDetails.getWithdrawnRunNames();
                winningTrainer = raceDetails.getWinningTrainer();
            }
            // With no details yet, the loading bar shows and the scroll container hides; once
            // details arrive the two swap.
            showProgress = raceDetails == null;
            hasRaceDetails = raceDetails != null;
            String winningTime = null;
            String winningTimeValue = null;
            String tricast = null;
            String formattedOffTime = null;
            String straightForecast = null;
            String offTime = null;
            if (race != null) {
                raceStage = race.getRaceStage();
                winningTime = race.getWinningTime();
                winningTimeValue = race.getWinningTimeOrDefault();
                completed = race.isGreyhoundCompleted();
                tricast = race.getTricast();
                prizes = race.getPrizes();
                formattedOffTime = race.getFormattedOffTime();
                straightForecast = race.getStraightForecast();
                offTime = race.getOffTime();
            }
            // A null list counts as not empty, so showRunners stays true until a list arrives that
            // really is empty. A null withdrawn list counts as 0 runs.
            boolean activeRunsEmpty = activeRuns != null ? activeRuns.isEmpty() : false;
            int withdrawnRunsCount = withdrawnRuns != null ? withdrawnRuns.size() : 0;
            if (winningTrainer != null) {
                trainerName = winningTrainer.getName();
            }
            // The null test uses getWinningTime, while the displayed text uses
            // getWinningTimeOrDefault.
            boolean hasWinningTime = winningTime != null;
            // Formatted strings are built even when their inputs are null, since the whole group
            // is recomputed together.
            winningTimeText = this.footerText.getResources().getString(R.string.winningTime, winningTimeValue);
            tricastText = this.trapText.getResources().getString(R.string.formatCurrency, tricast);
            offTimeText = this.trainerText.getResources().getString(R.string.offTime, formattedOffTime);
            forecastText = this.distanceText.getResources().getString(R.string.formatCurrency, straightForecast);
            boolean hasOffTime = offTime != null;
            showRunners = !activeRunsEmpty;
            // The withdrawn-run count, for example 2, is boxed to an Integer and passed into
            // R.string.runners.
            runnersText = this.sireText.getResources().getString(R.string.runners, Integer.valueOf(withdrawnRunsCount));
            // The non-short-circuit & evaluates both sides. A completed race with offTime set
            // gives showOffTime true, while a race not completed hides the off-time text even when
            // offTime is known.
            showOffTime = completed & hasOffTime;
            showWinningTime = completed & hasWinningTime;
        }
        if (raceDetailsDirty != 0) {
            ViewUtils.setText(this.timeText, withdrawnRunNames);
            ViewUtils.setText(this.distanceText, forecastText);
            ViewUtils.setText(this.trapText, tricastText);
            ViewUtils.setText(this.formText, trainerName);
            ViewUtils.setVisible(this.loadingBar, showProgress);
            // The winning-time layout follows completed alone, while the footer text also needs a
            // winning time. So a completed race with no winning time shows the layout but hides
            // the text.
            ViewUtils.setVisible(this.winningTimeLayout, completed);
            ViewUtils.setVisible(this.headerContainer, showRunners);
            ViewUtils.setVisible(this.runnersList, showRunners);
            ViewUtils.setText(this.trainerText, offTimeText);
            ViewUtils.setVisible(this.trainerText, showOffTime);
            ViewUtils.setText(this.ownerText, prizes);
            ViewUtils.setText(this.damText, raceDescription);
            ViewUtils.setText(this.sireText, runnersText);
            ViewUtils.setVisible(this.sireText, completed);
            ViewUtils.setVisible(this.scrollContainer, hasRaceDetails);
            ViewUtils.setText(this.emptyText, raceStage);
            ViewUtils.setVisible(this.emptyText, completed);
            ViewUtils.setText(this.footerText, winningTimeText);
            ViewUtils.setVisible(this.footerText, showWinningTime);
        }
    }
}
