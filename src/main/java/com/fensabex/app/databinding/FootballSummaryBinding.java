/*
 * Turns a Match and a SummaryViewModel into text and visibility on a summary screen: aggregate
 * score, attendance, competition and stage, full-time and half-time scores, kick-off time, referee
 * and venue, plus a loading bar, a scorers block and score-details content. Setters and LiveData
 * callbacks only mark bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits under the lock, derives every value, and writes each group of views only when
 * one of its input bits is set. The included network_error binding is kept in step by forwarding
 * the lifecycle owner, invalidation, pending checks and execution to it.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.footballUi.details.summary.SummaryViewModel;
import com.fensabex.app.model.Competition;
import com.fensabex.app.model.Match;
import com.fensabex.app.model.Score;
import com.fensabex.app.model.TeamScore;
import com.fensabex.app.ui.shared.ViewUtils;

/**
 * Binds a Match and a SummaryViewModel into the football summary layout. Each input sets its
 * own bit in dirtyFlags, so executeBindings touches only the views whose inputs changed. The
 * networkError view is an included FlagBinding that is bound alongside this one.
 */
public class FootballSummaryBinding extends MatchSummaryBinding {
    /**
     * Describes the one include: the view in slot 1 hosts the network_error layout, whose binding
     * is placed in slot 16 of the 22-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 17 to 21 hold views that are found by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final AppCompatTextView kickoffText;
    // Bits: 1 and 2 observed live data, 4 match, 8 view model, 16 rebind everything
    private long dirtyFlags;
    private final ConstraintLayout scorersLayout;
    /**
     * Every lifecycle, invalidation, pending and execution call made on this binding is forwarded
     * to it, so the two stay in step.
     */
    private final FlagBinding networkError;
    private final ConstraintLayout container;

    /**
     * Passing the same owner to networkError keeps both bindings tied to one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.networkError.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports pending work if any of this binding's own bits is still set, or if the included
     * binding has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.networkError.hasPendingBindings();
    }

    /**
     * Bit 16 is part of every mask tested in executeBindings (31, 27, 26 and 20), so this forces
     * every view group to be rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }

        this.networkError.invalidateAll();
        this.requestRebind();
    }

    /**
     * localFieldId is the slot used in updateLiveDataRegistration: 0 is the LiveData from
     * getContentReady and 1 is the one from getLoading.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onFirstFlagChanged((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 1:
                return this.onSecondFlagChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the whole value, sets bit 1. Returning true asks the base class
     * for a rebind; returning false ignores the event.
     */
    private boolean onFirstFlagChanged(androidx.lifecycle.MediatorLiveData<Boolean> firstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same as above for the second slot, setting bit 2.
     */
    private boolean onSecondFlagChanged(androidx.lifecycle.MutableLiveData<Boolean> secondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Id 19 routes to setMatch and 48 to setSummaryViewModel; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object o) {
        boolean variableSet = true;
        if (19 == variableId) {
            this.setMatch((Match) o);
        } else if (48 == variableId) {
            this.setSummaryViewModel((SummaryViewModel) o);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the view model before marking bit 8, so the rebind that follows already sees the new
     * value. executeBindings then re-registers both LiveData slots against it.
     */
    @Override
    public void setSummaryViewModel(SummaryViewModel summaryViewModel) {
        this.mSummaryViewModel = summaryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Marks bit 4, so the next pass rewrites the match views and contentLayout but not the loading
     * bar, the scorers block or the network error flag.
     */
    public void setMatch(Match match) {
        this.mMatch = match;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Copying and zeroing dirtyFlags inside the lock means a change arriving mid-pass sets a fresh
     * bit, which a later pass picks up instead of losing.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Match match = this.mMatch;
        SummaryViewModel summaryViewModel = this.mSummaryViewModel;
        boolean isNotPreMatch;
        String attendanceLabel;
        Integer secondHTScore;
        String aggregateLabel;
        String kickOffLabel;
        boolean scoreDetailsVisible;
        boolean scorersVisible;
        boolean hasError;
        boolean hasAggregateScore;
        boolean hasKickOff;
        boolean loadingVisible;
        String halfTimeScoreLabel;
        String fullTimeScoreLabel;
        String competitionName;
        String venueName;
        Integer firstHTScore;
        String refereeLabel;
        boolean fullTimeScoreVisible;
        String stage;
        boolean hasAttendance;
        boolean hasReferee;
        // 31 covers all five input bits. With none set, every value keeps its default and only the
        // included binding runs.
        if ((flags & 31L) != 0L) {
            // 20 is the match bit 4 or the full-rebind bit 16.
            long matchFlags = flags & 20L;
            if (matchFlags != 0L) {
                String kickOffDate;
                boolean preMatch;
                Score halfTimeScore;
                Integer attendance;
                Score fullTimeScore;
                TeamScore homeTeamScore;
                Score extraTimeScore;
                String kickOffTime;
                String referee;
                Competition competition;
                TeamScore awayTeamScore;
                if (match != null) {
                    kickOffDate = match.formatMatchDate();
                    preMatch = !match.hasStarted();
                    halfTimeScore = match.getHalfTimeScore();
                    attendance = match.getAttendance();
                    fullTimeScore = match.getFullTimeScore();
                    homeTeamScore = match.getTeamScoreA();
                    extraTimeScore = match.getExtraTimeScore();
                    kickOffTime = match.getKickOffTime();
                    referee = match.getReferee();
                    venueName = match.getVenue();
                    competition = match.getCompetition();
                    stage = (match.getRound() != null ? match.getRound().getLabel() : null);
                    awayTeamScore = match.getTeamScoreB();
                } else {
                    preMatch = false;
                    kickOffDate = null;
                    halfTimeScore = null;
                    attendance = null;
                    fullTimeScore = null;
                    homeTeamScore = null;
                    extraTimeScore = null;
                    kickOffTime = null;
                    referee = null;
                    venueName = null;
                    competition = null;
                    stage = null;
                    awayTeamScore = null;
                }

                hasKickOff = kickOffDate != null;
                isNotPreMatch = !preMatch;
                hasAttendance = attendance != null;
                // Labels are formatted even from null values; visibility flags such as
                // hasAttendance decide whether they show.
                attendanceLabel = String.format(this.subtitleText.getResources().getString(R.string.att), attendance);
                boolean hasExtraTimeScore = extraTimeScore != null;
                // The label uses getKickOffTime, but its visibility below is keyed to
                // formatMatchDate being non-null.
                kickOffLabel = String.format(this.kickoffText.getResources().getString(R.string.ko), kickOffTime);
                hasReferee = referee != null;
                refereeLabel = String.format(this.statusText.getResources().getString(R.string.ref), referee);
                // 64 records that the match has started and 32 that it has not; the 64 bit gates
                // the half-time score below.
                if (matchFlags != 0L) {
                    if (isNotPreMatch) {
                        flags |= 64L;
                    } else {
                        flags |= 32L;
                    }
                }

                if (halfTimeScore != null) {
                    firstHTScore = halfTimeScore.getHome();
                    secondHTScore = halfTimeScore.getAway();
                } else {
                    firstHTScore = null;
                    secondHTScore = null;
                }

                Integer firstFTScore;
                Integer secondFTScore;
                if (fullTimeScore != null) {
                    firstFTScore = fullTimeScore.getHome();
                    secondFTScore = fullTimeScore.getAway();
                } else {
                    firstFTScore = null;
                    secondFTScore = null;
                }

                Integer firstAggScore;
                if (homeTeamScore != null) {
                    firstAggScore = homeTeamScore.getAggregateScore();
                } else {
                    firstAggScore = null;
                }

                if (competition != null) {
                    competitionName = competition.getName();
                } else {
                    competitionName = null;
                }

                Integer secondAggScore;
                if (awayTeamScore != null) {
                    secondAggScore = awayTeamScore.getAggregateScore();
                } else {
                    secondAggScore = null;
                }

                // The full-time score shows only when the match has started and an extra-time
                // score exists. A started match without one keeps scoreText hidden.
                fullTimeScoreVisible = isNotPreMatch & hasExtraTimeScore;
                halfTimeScoreLabel = String.format(this.timeText.getResources().getString(R.string.ht_score), firstHTScore, secondHTScore);
                fullTimeScoreLabel = String.format(this.scoreText.getResources().getString(R.string.ft_score), firstFTScore, secondFTScore);
                boolean hasFirstAggScore = firstAggScore != null;
                aggregateLabel = String.format(this.titleText.getResources().getString(R.string.agg_score), firstAggScore, secondAggScore);
                // Both aggregate values must be present; for example, 2 and null leaves the
                // aggregate line hidden.
                hasAggregateScore = hasFirstAggScore & secondAggScore != null;
            } else {
                // Reached when only LiveData or view-model bits are set. These defaults are never
                // written, because the match views are skipped when bits 4 and 16 are clear.
                halfTimeScoreLabel = null;
                fullTimeScoreLabel = null;
                kickOffLabel = null;
                hasReferee = false;
                aggregateLabel = null;
                firstHTScore = null;
                refereeLabel = null;
                secondHTScore = null;
                hasAggregateScore = false;
                attendanceLabel = null;
                fullTimeScoreVisible = false;
                hasKickOff = false;
                isNotPreMatch = false;
                competitionName = null;
                venueName = null;
                stage = null;
                hasAttendance = false;
            }

            // Computed on every pass because contentLayout depends on both the match and the
            // loading state.
            boolean hasScoreDetails = match != null ? !match.hasNoScore() : false;
            LiveData loadedLiveData;
            LiveData errorLiveData;
            // With no view model, both slots are unregistered and both states read as false.
            if (summaryViewModel != null) {
                loadedLiveData = summaryViewModel.getContentReady();
                errorLiveData = summaryViewModel.getLoading();
            } else {
                loadedLiveData = null;
                errorLiveData = null;
            }

            this.updateLiveDataRegistration(0, loadedLiveData);
            this.updateLiveDataRegistration(1, errorLiveData);
            Boolean loadedValue = loadedLiveData != null ? (Boolean) loadedLiveData.getValue() : null;
            Boolean errorValue = errorLiveData != null ? (Boolean) errorLiveData.getValue() : null;
            // safeUnbox turns a null value into false, so a LiveData with no value yet counts as
            // not ready.
            boolean isLoaded = ViewDataBinding.safeUnbox(loadedValue);
            hasError = ViewDataBinding.safeUnbox(errorValue);
            // 27 is bits 1, 2, 8 and 16: every input except the match.
            long loadFlags = flags & 27L;
            boolean isNotLoaded = loadFlags != 0L ? !isLoaded : false;
            boolean isNotError = !hasError;
            if (loadFlags != 0L) {
                // Example: content ready false and getLoading false gives loadingVisible true;
                // either one being true hides the bar.
                loadingVisible = ViewDataBinding.safeUnbox(isNotLoaded & isNotError);
            } else {
                loadingVisible = false;
            }

            boolean loadedWithoutError = isLoaded & isNotError;
            // contentLayout shows only when the match has a score, content is ready and getLoading
            // is false. For instance, a match with no score keeps it hidden even after loading.
            scoreDetailsVisible = ViewDataBinding.safeUnbox(hasScoreDetails & loadedWithoutError);
            if (loadFlags != 0L) {
                scorersVisible = ViewDataBinding.safeUnbox(loadedWithoutError);
            } else {
                scorersVisible = false;
            }
        } else {
            competitionName = null;
            hasKickOff = false;
            hasAggregateScore = false;
            halfTimeScoreLabel = null;
            kickOffLabel = null;
            firstHTScore = null;
            aggregateLabel = null;
            stage = null;
            fullTimeScoreVisible = false;
            secondHTScore = null;
            fullTimeScoreLabel = null;
            attendanceLabel = null;
            hasAttendance = false;
            venueName = null;
            hasReferee = false;
            isNotPreMatch = false;
            refereeLabel = null;
            scorersVisible = false;
            loadingVisible = false;
            hasError = false;
            scoreDetailsVisible = false;
        }

        // The half-time score shows only after kick-off and when both sides of it are known
        boolean hasHalfTimeScore = (flags & 64L) != 0L && firstHTScore != null;
        long matchFlags = flags & 20L;
        if (matchFlags != 0L) {
            if (!isNotPreMatch) {
                hasHalfTimeScore = false;
            }

            if (matchFlags != 0L) {
                if (hasHalfTimeScore) {
                    flags |= 256L;
                } else {
                    flags |= 128L;
                }
            }
        } else {
            hasHalfTimeScore = false;
        }

        long bindMatchFlags = flags & 20L;
        // Example: a started match with a half-time score of 1-0 sets 64 and 256, so the line
        // shows. A half-time score with a null away side, or a match not yet started, keeps it
        // hidden.
        boolean halfTimeScoreVisible = bindMatchFlags != 0L && hasHalfTimeScore ? (flags & 256L) != 0L && secondHTScore != null : false;
        // Match views are written only when bit 4 or 16 is set, so a change to the loading state
        // alone leaves them untouched.
        if (bindMatchFlags != 0L) {
            ViewUtils.setText(this.titleText, aggregateLabel);
            ViewUtils.setVisible(this.titleText, hasAggregateScore);
            ViewUtils.setText(this.subtitleText, attendanceLabel);
            ViewUtils.setVisible(this.subtitleText, hasAttendance);
            // The competition name goes into homeTeamName and the stage label into awayTeamName.
            ViewUtils.setText(this.homeTeamName, competitionName);
            ViewUtils.setText(this.awayTeamName, stage);
            ViewUtils.setText(this.scoreText, fullTimeScoreLabel);
            ViewUtils.setVisible(this.scoreText, fullTimeScoreVisible);
            ViewUtils.setText(this.timeText, halfTimeScoreLabel);
            ViewUtils.setVisible(this.timeText, halfTimeScoreVisible);
            ViewUtils.setText(this.kickoffText, kickOffLabel);
            ViewUtils.setVisible(this.kickoffText, hasKickOff);
            ViewUtils.setText(this.statusText, refereeLabel);
            ViewUtils.setVisible(this.statusText, hasReferee);
            ViewUtils.setText(this.venueText, venueName);
            // The dividers follow the lines they separate: middleDivider goes with attendance and
            // bottomDivider with referee.
            ViewUtils.setVisible(this.middleDivider, hasAttendance);
            ViewUtils.setVisible(this.bottomDivider, hasReferee);
        }

        // The loading bar and scorers block depend only on the two LiveData values, the view model
        // and a full rebind.
        if ((27L & flags) != 0L) {
            ViewUtils.setVisible(this.loadingBar, loadingVisible);
            ViewUtils.setVisible(this.scorersLayout, scorersVisible);
        }

        // 26 is bits 2, 8 and 16. The network error flag follows the getLoading value, so a
        // content-ready change alone does not touch it.
        if ((26L & flags) != 0L) {
            this.networkError.setFlag(hasError);
        }

        // contentLayout depends on every input, so any bit rewrites it.
        if ((flags & 31L) != 0L) {
            ViewUtils.setVisible(this.contentLayout, scoreDetailsVisible);
        }

        // Runs the included binding's own pending work on every pass, including its share of
        // invalidateAll.
        ViewDataBinding.executeBindingsOn(this.networkError);
    }

    static {
        // Both tables are built once per class and passed to mapBindings for each instance.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, new String[]{"network_error"}, new int[]{16}, new int[]{R.layout.network_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scorers, 17);
        sViewsWithIds.put(R.id.homeTeamScorersRecyclerView, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.awayTeamScorersRecyclerView, 20);
        sViewsWithIds.put(R.id.view1, 21);
    }

    /**
     * mapBindings walks the root once and returns the 22 views that the private constructor
     * unpacks.
     */
    public FootballSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FootballSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots; each slot index picks one view for the
        // parent's fields.
        super(bindingComponent, root, 2, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[12], (RecyclerView) bindings[20], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (View) bindings[19], (AppCompatTextView) bindings[4], (RecyclerView) bindings[18], (AppCompatTextView) bindings[3], (ProgressBar) bindings[15], (SwipeRefreshLayout) bindings[0], (AppCompatTextView) bindings[14], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[10], (View) bindings[21], (View) bindings[11], (View) bindings[13]);
        // invalidateAll at the end replaces this -1 with 16.
        this.dirtyFlags = -1L;
        // Clears the tags used to locate these views, now that the views are held in fields.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.homeTeamName.setTag(null);
        this.awayTeamName.setTag(null);
        this.scoreText.setTag(null);
        this.timeText.setTag(null);
        this.loadingBar.setTag(null);
        this.refreshLayout.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.networkError = (FlagBinding) bindings[16];
        // Links networkError to this binding as its container.
        this.setContainedBinding(this.networkError);
        this.scorersLayout = (ConstraintLayout) bindings[6];
        this.scorersLayout.setTag(null);
        this.kickoffText = (AppCompatTextView) bindings[9];
        this.kickoffText.setTag(null);
        this.statusText.setTag(null);
        this.contentLayout.setTag(null);
        this.venueText.setTag(null);
        this.middleDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind with bit 16 set.
        this.invalidateAll();
    }
}
