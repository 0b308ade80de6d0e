/*
 * Binds a Match and two loose strings onto a score row. Each of three setters stores its value in
 * a field, sets its own dirty bit and schedules a rebind. executeBindings then updates only the
 * group of views whose bit, or the invalidate-all bit, is set. The match group walks from the
 * match to each TeamScore, then to its Team and score list, to fill the two team names and the
 * first score of each team. The label fills venueText and hides it when null, and the status fills
 * statusText. The two score views are kept in private fields set in the constructor.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Match;
import com.fensabex.app.model.Score;
import com.fensabex.app.model.Team;
import com.fensabex.app.model.TeamScore;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class MatchScoreBinding extends MatchBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    // bit 1: match, bit 2: label, bit 4: status, bit 8: invalidate all
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * teamAScoreText and teamBScoreText are private to this class and are written only by the
     * match group in executeBindings.
     */
    private final AppCompatTextView teamAScoreText;
    private final AppCompatTextView teamBScoreText;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Routes the variable id to the matching setter. An unknown id returns false and changes
        // nothing.
        if (19 == variableId) {
            setMatch((Match) variable);
        } else if (6 == variableId) {
            setLabel((String) variable);
        } else if (22 != variableId) {
            return false;
        } else {
            setStatus((String) variable);
        }
        return true;
    }

    public void setLabel(String label) {
        // The label is stored in mSubtitle under dirty bit 2, so it feeds venueText.
        this.mSubtitle = label;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setMatch(Match match) {
        // The match sets dirty bit 1, which triggers the whole team-and-score group.
        this.mMatch = match;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setStatus(String status) {
        // The status is stored in mHeadline under dirty bit 4, so it feeds statusText.
        this.mHeadline = status;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        // The flags are read and cleared under the lock, so a setter called during binding queues
        // another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Match match = this.mMatch;
        String subtitle = this.mSubtitle;
        String headline = this.mHeadline;
        // Each group mask pairs its own bit with invalidate-all bit 8: 9 for the match, 10 for the
        // label and 12 for the status. For example, setting only the label leaves the flags at 2,
        // so only venueText is rebound.
        long matchDirty = dirty & 9;
        boolean hasSubtitle = false;
        String teamBName = null;
        String teamAName;
        String teamBScore;
        String teamAScore;
        if (matchDirty != 0) {
            TeamScore teamScoreB;
            TeamScore teamScoreA;
            // Each step of the chain tolerates null. A null match, TeamScore, team or score list
            // leaves the matching name or score null, and null is then set as that view's text.
            if (match != null) {
                teamScoreB = match.getTeamScoreB();
                teamScoreA = match.getTeamScoreA();
            } else {
                teamScoreA = null;
                teamScoreB = null;
            }
            List<Score> scoresB;
            Team teamB;
            if (teamScoreB != null) {
                scoresB = teamScoreB.getScore();
                teamB = teamScoreB.getTeam();
            } else {
                teamB = null;
                scoresB = null;
            }
            List<Score> scoresA;
            Team teamA;
            if (teamScoreA != null) {
                scoresA = teamScoreA.getScore();
                teamA = teamScoreA.getTeam();
            } else {
                teamA = null;
                scoresA = null;
            }
            Score firstScoreB;
            if (scoresB != null && !scoresB.isEmpty()) {
                // An empty score list gives no score. Only the first Score of each team is
                // shown.
                firstScoreB = scoresB.get(0);
            } else {
                firstScoreB = null;
            }
            teamBName = teamB != null ? teamB.getName() : null;
            Score firstScoreA;
            if (scoresA != null && !scoresA.isEmpty()) {
                firstScoreA = scoresA.get(0);
            } else {
                firstScoreA = null;
            }
            teamAName = teamA != null ? teamA.getName() : null;
            teamBScore = firstScoreB != null ? firstScoreB.getScore() : null;
            teamAScore = firstScoreA != null ? firstScoreA.getScore() : null;
        } else {
            teamAName = null;
            teamAScore = null;
            teamBScore = null;
        }
        long subtitleDirty = dirty & 10;
        // hasSubtitle is true only when the label is pending and non-null, so a null label hides
        // venueText. When the label is not pending, venueText is left untouched.
        if (subtitleDirty != 0 && subtitle != null) {
            hasSubtitle = true;
        }
        long headlineDirty = 12 & dirty;
        if (matchDirty != 0) {
            // Team B's name goes into timeText and team A's name into dateText.
            ViewUtils.setText(this.timeText, teamBName);
            ViewUtils.setText(this.dateText, teamAName);
            ViewUtils.setText(this.teamAScoreText, teamAScore);
            ViewUtils.setText(this.teamBScoreText, teamBScore);
        }
        if (subtitleDirty != 0) {
            ViewUtils.setText(this.venueText, subtitle);
            ViewUtils.setVisible(this.venueText, hasSubtitle);
        }
        if (headlineDirty != 0) {
            ViewUtils.setText(this.statusText, headline);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    public MatchScoreBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, the text views at 1 to 6, and the score container at 7,
        // found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private MatchScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the superclass constructor parameter in the same
        // position.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (TextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (LinearLayout) bindings[7]);
        this.dirtyFlags = -1L;
        this.timeText.setTag(null);
        this.venueText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // The score views at slots 3 and 4 are cached here rather than passed to the superclass.
        AppCompatTextView teamAScoreView = (AppCompatTextView) bindings[3];
        this.teamAScoreText = teamAScoreView;
        teamAScoreView.setTag(null);
        AppCompatTextView teamBScoreView = (AppCompatTextView) bindings[4];
        this.teamBScoreText = teamBScoreView;
        teamBScoreView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flags with the invalidate-all bit, so the first pass fills every
        // group.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.score, 7);
    }
}
