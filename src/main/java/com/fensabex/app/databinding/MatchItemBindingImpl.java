/*
 * Binds one match card from a Match, a header text and a favourite flag. Each setter sets its own
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits and
 * refreshes only the view groups whose inputs changed: match data (0x1), the header (0x2) and the
 * bottom divider (0x4), with 0x8 forcing all three. From the match it derives the time text and
 * its colour, both team names and first scores, the three odds button labels, and the visibility
 * of the clock, score and odds rows. No LiveData or observable fields are watched, so changes
 * reach the card only through the setters.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fensabex.android.R;
import com.fensabex.app.model.Match;
import com.fensabex.app.model.MatchBetting;
import com.fensabex.app.model.Score;
import com.fensabex.app.model.Team;
import com.fensabex.app.model.TeamScore;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class MatchItemBindingImpl extends MatchCardBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound views kept only here: the root at slot 0, the odds row at slot 10 and the clock text
     * at slot 9.
     */
    private final LinearLayout rootLayout;
    private final LinearLayout oddsLayout;
    private final TextView matchClockView;
    /**
     * Bits: 0x1 match, 0x2 header text, 0x4 favourite flag, 0x8 everything. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x8. 0x10 and 0x20 appear only on the
     * local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MatchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 19 slots hold the bound views in 0 to 15 and the id-only views in 16 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullResultsRaceItem, 16);
        sViewsWithIds.put(R.id.matchClockMargin, 17);
        sViewsWithIds.put(R.id.teams, 18);
    }
    private MatchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots, so this card watches no LiveData.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.dateText.setTag(null);
        this.venueText.setTag(null);
        this.secondaryButton.setTag(null);
        this.divider.setTag(null);
        this.statusText.setTag(null);
        this.primaryButton.setTag(null);
        this.timeText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oddsLayout = (android.widget.LinearLayout) bindings[10];
        this.oddsLayout.setTag(null);
        this.matchClockView = (android.widget.TextView) bindings[9];
        this.matchClockView.setTag(null);
        this.leftRow.setTag(null);
        this.bottomDivider.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 19, 6 and 16 map to match, header text and favourite; any other id returns false.
        if (19 == variableId) {
            setMatch((com.fensabex.app.model.Match) variable);
        }
        else if (6 == variableId) {
            setHeaderText((String) variable);
        }
        else if (16 == variableId) {
            setFavourite((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderText(java.lang.String headerText) {
        // The header text is stored in the field matchId, which executeBindings reads back as the
        // header.
        this.matchId = headerText;
        synchronized(this) {
            // executeBindings reads and clears the bits under the same lock, so this bit is either
            // picked up or kept for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setFavourite(java.lang.Boolean favourite) {
        this.isFavourite = favourite;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setMatch(com.fensabex.app.model.Match match) {
        this.match = match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Match match = this.match;
        String headerText = this.matchId;
        Boolean isFavourite = this.isFavourite;
        // 0x9 is the match bit plus the full-invalidation bit.
        long matchDirty = dirtyFlags & 0x9L;
        String matchClock;
        boolean hasMatchClock;
        String drawOddsText;
        String awayOddsText;
        boolean hasHomeScore;
        String matchTime;
        boolean hasScores;
        boolean hasOdds;
        int matchTimeColor;
        boolean hasAwayScore;
        String awayScore;
        String homeOddsText;
        String awayTeamName;
        String homeScore;
        String homeTeamName;
        if (matchDirty != 0L) {
            boolean isPast;
            MatchBetting homeBetting;
            TeamScore homeTeamScore;
            MatchBetting drawBetting;
            MatchBetting awayBetting;
            TeamScore awayTeamScore;
            if (match != null) {
                // A match counts as past once it has started and is no longer in play; a match
                // that has not started is not past.
                isPast = match.hasStarted() && !match.isInPlay();
                homeBetting = match.getTeamABetting();
                homeTeamScore = match.getTeamScoreA();
                matchClock = match.getDisplayClock();
                drawBetting = match.getDrawBetting();
                matchTime = match.getMatchTime();
                awayBetting = match.getTeamBBetting();
                hasOdds = match.hasBettingOdds();
                awayTeamScore = match.getTeamScoreB();
            } else {
                isPast = false;
                hasOdds = false;
                awayTeamScore = null;
                homeBetting = null;
                homeTeamScore = null;
                matchClock = null;
                drawBetting = null;
                matchTime = null;
                awayBetting = null;
            }
            if (matchDirty != 0L) {
                // Records the colour branch in the local bits only; mDirtyFlags is not touched.
                dirtyFlags |= isPast ? 0x20L : 0x10L;
            }
            // Past matches use pastTime. Anything else, including a null match, uses
            // fensaBexDarkBlue.
            matchTimeColor = getColorFromResource(titleText,
                    isPast ? R.color.pastTime : R.color.fensaBexDarkBlue);
            hasMatchClock = matchClock != null;
            String homeOdds = homeBetting != null ? homeBetting.getOdds() : null;
            Team homeTeam;
            List<Score> homeScores;
            if (homeTeamScore != null) {
                homeTeam = homeTeamScore.getTeam();
                homeScores = homeTeamScore.getScore();
            } else {
                homeScores = null;
                homeTeam = null;
            }
            String drawOdds = drawBetting != null ? drawBetting.getOdds() : null;
            String awayOdds = awayBetting != null ? awayBetting.getOdds() : null;
            Team awayTeam;
            List<Score> awayScores;
            if (awayTeamScore != null) {
                awayTeam = awayTeamScore.getTeam();
                awayScores = awayTeamScore.getScore();
            } else {
                awayScores = null;
                awayTeam = null;
            }
            // Each odds label formats R.string.football_odds with a side label and that side's
            // odds. Missing betting data passes null odds into the format.
            homeOddsText = primaryButton.getResources()
                    .getString(R.string.football_odds,
                    primaryButton.getResources().getString(R.string.football_home), homeOdds);
            drawOddsText = secondaryButton.getResources()
                    .getString(R.string.football_odds,
                    secondaryButton.getResources().getString(R.string.football_draw), drawOdds);
            awayOddsText = actionButton.getResources()
                    .getString(R.string.football_odds,
                    actionButton.getResources().getString(R.string.football_away), awayOdds);
            homeTeamName = homeTeam != null ? homeTeam.getName() : null;
            Score firstHomeScore;
            // Only the first entry of a team's score list is shown. An empty list gives no score.
            if (homeScores != null && !homeScores.isEmpty()) {
                firstHomeScore = homeScores.get(0);
            } else {
                firstHomeScore = null;
            }
            awayTeamName = awayTeam != null ? awayTeam.getName() : null;
            Score firstAwayScore;
            if (awayScores != null && !awayScores.isEmpty()) {
                firstAwayScore = awayScores.get(0);
            } else {
                firstAwayScore = null;
            }
            if (firstHomeScore != null) {
                homeScore = firstHomeScore.getScore();
            } else {
                homeScore = null;
            }
            if (firstAwayScore != null) {
                awayScore = firstAwayScore.getScore();
            } else {
                awayScore = null;
            }
            // Example: a home first score with no away score shows subtitleText but hides
            // venueText and, through hasScores, leftRow.
            hasHomeScore = homeScore != null;
            hasAwayScore = awayScore != null;
            // the score row is shown only when both teams have a score
            hasScores = hasHomeScore & hasAwayScore;
        } else {
            // These defaults never reach views, because the 0x9 check below uses the same mask as
            // matchDirty.
            hasHomeScore = false;
            hasAwayScore = false;
            hasMatchClock = false;
            matchTimeColor = 0;
            hasScores = false;
            hasOdds = false;
            awayTeamName = null;
            awayOddsText = null;
            drawOddsText = null;
            homeOddsText = null;
            homeTeamName = null;
            matchTime = null;
            homeScore = null;
            awayScore = null;
            matchClock = null;
        }
        long headerDirty = dirtyFlags & 0xaL;
        boolean hasHeaderText;
        if (headerDirty != 0L) {
            // A null header hides both the divider and the status text; any other value shows
            // both.
            hasHeaderText = headerText != null;
        } else {
            hasHeaderText = false;
        }
        long favouriteDirty = dirtyFlags & 0xcL;
        // safeUnbox reads a null favourite as false, so notFavourite is true and the bottom
        // divider is shown; a favourite of true hides it.
        boolean notFavourite = favouriteDirty != 0L ? safeUnbox(Boolean.valueOf(!safeUnbox(isFavourite))) : false;
        // Match-derived views are written only when 0x1 or 0x8 is set, so a change to the header
        // or favourite leaves them untouched.
        if ((dirtyFlags & 0x9L) != 0L) {
            ViewUtils.setVisible(this.contentLayout, hasMatchClock);
            ViewUtils.setText(this.actionButton, awayOddsText);
            ViewUtils.setText(this.dateText, awayTeamName);
            ViewUtils.setText(this.venueText, awayScore);
            ViewUtils.setVisible(this.venueText, hasAwayScore);
            ViewUtils.setText(this.secondaryButton, drawOddsText);
            ViewUtils.setText(this.primaryButton, homeOddsText);
            ViewUtils.setText(this.timeText, homeTeamName);
            ViewUtils.setText(this.subtitleText, homeScore);
            ViewUtils.setVisible(this.subtitleText, hasHomeScore);
            ViewUtils.setText(this.titleText, matchTime);
            this.titleText.setTextColor(matchTimeColor);
            ViewUtils.setVisible(this.oddsLayout, hasOdds);
            ViewUtils.setText(this.matchClockView, matchClock);
            ViewUtils.setVisible(this.leftRow, hasScores);
        }
        if (headerDirty != 0L) {
            ViewUtils.setVisible(this.divider, hasHeaderText);
            ViewUtils.setText(this.statusText, headerText);
            ViewUtils.setVisible(this.statusText, hasHeaderText);
        }
        if (favouriteDirty != 0L) {
            ViewUtils.setVisible(this.bottomDivider, notFavourite);
        }
    }
    
    

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The card contains no other bindings, so only its own bits count.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not ORed, because 0x8 is in all three masks: 0x9, 0xa and
                // 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

	/**
	 * With no observer slots registered, no field change can arrive, so this always returns false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
