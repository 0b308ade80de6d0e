/*
 * Fills a match statistics screen from the Match held in a StatsViewModel's LiveData. Setting the
 * view model, or a change in that LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads the match and takes team A's statistics for the home side and team
 * B's for the away side. It formats each figure through TeamStatistics and writes the texts, three
 * progress bars and the visibility of the shots layout. A missing match, missing statistics or
 * missing team data fall back to null texts and zero progress.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.fensabex.android.R;
import com.fensabex.app.footballUi.details.stats.StatsViewModel;
import com.fensabex.app.model.Match;
import com.fensabex.app.model.TeamStatistics;
import com.fensabex.app.ui.shared.ViewUtils;

public class FootballStatsBindingImpl extends FootballStatsBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound views not exposed by the superclass, held at slots 1, 12 and 14.
     */
    private final LinearLayout shotsLayout;
    private final TextView awayPercentText;
    private final TextView homePercentText;
    /**
     * Bits: 0x1 match LiveData changed, 0x2 view model set, 0x4 everything. 0x8 and 0x10 are only
     * ever set on executeBindings' local copy. The constructor's invalidateAll replaces the
     * initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FootballStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    static {
        // No other layouts are included here, so mapBindings receives no include table.
        sIncludes = null;

        // Views with ids but no bound expression take slots 25 to 36, after the bound views in 0
        // to 24; the count of 37 in the public constructor covers 0 to 36.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.possession, 25);
        sViewsWithIds.put(R.id.totalShots, 26);
        sViewsWithIds.put(R.id.shotsOffTarget, 27);
        sViewsWithIds.put(R.id.goalOuterView, 28);
        sViewsWithIds.put(R.id.goalInnerView, 29);
        sViewsWithIds.put(R.id.shotsOnTarget, 30);
        sViewsWithIds.put(R.id.shootingAccuracy, 31);
        sViewsWithIds.put(R.id.corners, 32);
        sViewsWithIds.put(R.id.foulsWon, 33);
        sViewsWithIds.put(R.id.foulsConceded, 34);
        sViewsWithIds.put(R.id.yellowCards, 35);
        sViewsWithIds.put(R.id.redCards, 36);
    }
    private FootballStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots; slot 0 holds the match LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[35]
            );
        this.homeCornersText.setTag(null);
        this.homePossessionText.setTag(null);
        this.homePassesText.setTag(null);
        this.homeNameText.setTag(null);
        this.homeShotsText.setTag(null);
        this.homeOffsideBar.setTag(null);
        this.homeSavesText.setTag(null);
        this.homeGoalsText.setTag(null);
        this.homeOffsidesText.setTag(null);
        this.awayGoalsText.setTag(null);
        this.awayCornersText.setTag(null);
        this.homeFoulsText.setTag(null);
        this.awayOffsidesText.setTag(null);
        this.awayNameText.setTag(null);
        this.awayShotsOnText.setTag(null);
        this.awayPossessionBar.setTag(null);
        this.awayShotsText.setTag(null);
        this.homeShotsOnText.setTag(null);
        this.awayPassesText.setTag(null);
        this.awayAccuracyText.setTag(null);
        this.shotsLayout = (android.widget.LinearLayout) bindings[1];
        this.shotsLayout.setTag(null);
        this.awayPercentText = (android.widget.TextView) bindings[12];
        this.awayPercentText.setTag(null);
        this.homePercentText = (android.widget.TextView) bindings[14];
        this.homePercentText.setTag(null);
        this.homePossessionBar.setTag(null);
        this.refreshLayout.setTag(null);
        
        setRootTag(root);
        // Makes the first executeBindings fill every view.
        invalidateAll();
    }

    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 48 is known here; any other id returns false.
        if (48 == variableId) {
            setViewModel((com.fensabex.app.footballUi.details.stats.StatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fensabex.app.footballUi.details.stats.StatsViewModel viewModel) {
        this.viewModel = viewModel;
        // Taken under the lock that executeBindings uses to read and clear the bits, so the bit is
        // never lost between that read and the clear.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StatsViewModel viewModel = this.viewModel;
        // 0x7 covers the LiveData, the view model and a full invalidation; any of them causes
        // every value below to be recomputed.
        long matchDirty = dirtyFlags & 0x7L;
        String awayFoulsConceded = null;
        TeamStatistics homeStatistics = null;
        String homeRedCards;
        boolean hasAwayStatistics;
        String homePercent;
        String homeFoulsConceded;
        String homeTotalShots;
        String homeTeamName;
        String homeShotsOnTarget;
        String homeCorners;
        int homePossession;
        String homeFoulsWon;
        String awayShotsOnTarget;
        String awayTeamName;
        String awayFoulsWon;
        int awayAccuracy;
        String awayShotsOffTarget;
        String awayRedCards;
        String awayYellowCards;
        String awayTotalShots;
        String awayPercent;
        int homeAccuracy;
        String homeYellowCards;
        String awayCorners;
        String homeShotsOffTarget;
        if (matchDirty != 0L) {
            LiveData<Match> matchData;
            if (viewModel != null) {
                matchData = viewModel.getMatch();
            } else {
                matchData = null;
            }
            // Moves the slot 0 observer to the current view model's match LiveData, or registers
            // null when there is no view model.
            updateLiveDataRegistration(0, matchData);
            Match match;
            if (matchData != null) {
                match = matchData.getValue();
            } else {
                match = null;
            }
            TeamStatistics awayStatistics;
            // A null match leaves both statistics null, so every figure below falls back to null
            // or 0.
            if (match != null) {
                homeStatistics = match.getTeamStatisticsA();
                awayStatistics = match.getTeamStatisticsB();
            } else {
                awayStatistics = null;
                homeStatistics = null;
            }
            String homeAccuracyText;
            if (homeStatistics != null) {
                homeRedCards = homeStatistics.formatRedCards();
                homeAccuracyText = homeStatistics.formatShotsOnTargetPercent();
                homeShotsOffTarget = homeStatistics.formatShotsOffTarget();
                homeFoulsConceded = homeStatistics.formatFoulsConceded();
                homeTotalShots = homeStatistics.formatTotalShots();
                // Each step of the chain is null-checked, so a missing team score or team gives a
                // null name while the statistics still show. match is non-null here, because
                // homeStatistics is only set from it.
                homeTeamName = match.getTeamScoreA() != null && match.getTeamScoreA().getTeam() != null ? match.getTeamScoreA().getTeam().getDisplayName() : null;
                homeShotsOnTarget = homeStatistics.formatShotsOnTarget();
                homeCorners = homeStatistics.formatCorners();
                homePossession = homeStatistics.getPossessionPercent();
                // Accuracy is the complement of the off-target share: a getShotsOffTargetPercent
                // of 30 gives 70 as the progress value.
                homeAccuracy = 100 - homeStatistics.getShotsOffTargetPercent();
                homeYellowCards = homeStatistics.formatYellowCards();
                homeFoulsWon = homeStatistics.formatFoulsWon();
            } else {
                // A side with no statistics shows zero progress and null texts.
                homePossession = 0;
                homeAccuracy = 0;
                homeRedCards = null;
                homeAccuracyText = null;
                homeShotsOffTarget = null;
                homeFoulsConceded = null;
                homeTotalShots = null;
                homeTeamName = null;
                homeShotsOnTarget = null;
                homeCorners = null;
                homeYellowCards = null;
                homeFoulsWon = null;
            }
            String awayAccuracyText;
            if (awayStatistics != null) {
                awayFoulsConceded = awayStatistics.formatFoulsConceded();
                awayShotsOnTarget = awayStatistics.formatShotsOnTarget();
                awayTeamName = match.getTeamScoreB() != null && match.getTeamScoreB().getTeam() != null ? match.getTeamScoreB().getTeam().getDisplayName() : null;
                awayFoulsWon = awayStatistics.formatFoulsWon();
                awayAccuracy = 100 - awayStatistics.getShotsOffTargetPercent();
                awayShotsOffTarget = awayStatistics.formatShotsOffTarget();
                awayCorners = awayStatistics.formatCorners();
                awayRedCards = awayStatistics.formatRedCards();
                awayAccuracyText = awayStatistics.formatShotsOnTargetPercent();
                awayYellowCards = awayStatistics.formatYellowCards();
                awayTotalShots = awayStatistics.formatTotalShots();
            } else {
                awayAccuracy = 0;
                awayShotsOnTarget = null;
                awayTeamName = null;
                awayFoulsWon = null;
                awayShotsOffTarget = null;
                awayCorners = null;
                awayRedCards = null;
                awayAccuracyText = null;
                awayYellowCards = null;
                awayTotalShots = null;
            }
            // Records in the local bits whether away statistics exist: 0x10 if so, 0x8 if not. The
            // shotsVisible check below reads 0x10, and these bits never reach mDirtyFlags.
            hasAwayStatistics = awayStatistics != null;
            if (matchDirty != 0L) {
                if (hasAwayStatistics) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The accuracy texts go through R.string.percentage_format, resolved from each text
            // view's own resources. A null accuracy text is still passed to the format.
            homePercent = homePercentText.getResources().getString(R.string.percentage_format, homeAccuracyText);
            awayPercent = awayPercentText.getResources().getString(R.string.percentage_format, awayAccuracyText);
        } else {
            // These defaults are never written to views: bindDirty below uses the same 0x7 mask,
            // so the writes are skipped whenever this branch runs.
            hasAwayStatistics = false;
            homeAccuracy = 0;
            homePossession = 0;
            awayAccuracy = 0;
            homeFoulsConceded = null;
            homeShotsOnTarget = null;
            homeCorners = null;
            homeTotalShots = null;
            homeFoulsWon = null;
            homeTeamName = null;
            homeShotsOffTarget = null;
            homeRedCards = null;
            awayPercent = null;
            awayShotsOnTarget = null;
            awayShotsOffTarget = null;
            awayRedCards = null;
            awayTeamName = null;
            awayFoulsWon = null;
            awayFoulsConceded = null;
            awayCorners = null;
            homeYellowCards = null;
            awayYellowCards = null;
            homePercent = null;
            awayTotalShots = null;
        }
        // This is the same mask as matchDirty, and the 0x8 and 0x10 bits added above lie outside
        // it, so bindDirty is non-zero exactly when matchDirty was.
        long bindDirty = dirtyFlags & 0x7L;
        // the statistics section is shown only when both teams have statistics
        boolean shotsVisible = bindDirty != 0L
                ? (hasAwayStatistics ? ((0x10L & dirtyFlags) != 0L ? homeStatistics != null : false) : false)
                : false;
        // Every view here is written together, since each depends on the same match value.
        if (bindDirty != 0L) {
            ViewUtils.setText(this.homeCornersText, homeCorners);
            ViewUtils.setText(this.homePossessionText, homeFoulsConceded);
            ViewUtils.setText(this.homePassesText, homeFoulsWon);
            ViewUtils.setText(this.homeNameText, homeTeamName);
            ViewUtils.setText(this.homeShotsText, homeRedCards);
            // Progress comes from the integers computed above and is 0 when that side has no
            // statistics.
            this.homeOffsideBar.setProgress(homeAccuracy);
            ViewUtils.setText(this.homeSavesText, homeShotsOffTarget);
            ViewUtils.setText(this.homeGoalsText, homeShotsOnTarget);
            ViewUtils.setText(this.homeOffsidesText, homeTotalShots);
            ViewUtils.setText(this.awayGoalsText, homeYellowCards);
            ViewUtils.setText(this.awayCornersText, awayCorners);
            ViewUtils.setText(this.homeFoulsText, awayFoulsConceded);
            ViewUtils.setText(this.awayOffsidesText, awayFoulsWon);
            ViewUtils.setText(this.awayNameText, awayTeamName);
            ViewUtils.setText(this.awayShotsOnText, awayRedCards);
            this.awayPossessionBar.setProgress(awayAccuracy);
            ViewUtils.setText(this.awayShotsText, awayShotsOffTarget);
            ViewUtils.setText(this.homeShotsOnText, awayShotsOnTarget);
            ViewUtils.setText(this.awayPassesText, awayTotalShots);
            ViewUtils.setText(this.awayAccuracyText, awayYellowCards);
            // With statistics for only one side, shotsVisible is false and the layout is hidden.
            ViewUtils.setVisible(this.shotsLayout, shotsVisible);
            ViewUtils.setText(this.awayPercentText, awayPercent);
            ViewUtils.setText(this.homePercentText, homePercent);
            this.homePossessionBar.setProgress(homePossession);
        }
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the match LiveData registered in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMatch((androidx.lifecycle.MutableLiveData<com.fensabex.app.model.Match>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatch(androidx.lifecycle.MutableLiveData<com.fensabex.app.model.Match> ViewModelMatch, int fieldId) {
        // Field id 0 marks a change of the LiveData value. Returning true makes the binding
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding contains no other bindings, so only its own bits count.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed, because 0x4 is in the 0x7 mask and alone
                // recomputes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
