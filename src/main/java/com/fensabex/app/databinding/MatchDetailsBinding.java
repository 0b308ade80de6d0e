/*
 * Binds a match details layout to a caption string and a Match, filling team names, clock and a
 * formatted score, and choosing between the score text and the no-score card. setTitle and
 * setMatch store their value, set bit 0x1 or 0x2 and schedule a rebind, while invalidateAll sets
 * 0x8. executeBindings takes and clears the bits under the lock and touches only the views whose
 * mask matches. No LiveData is observed, so the local field count is 0. setDetailsViewModel stores
 * the view model without any dirty bit or rebind.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.footballUi.details.main.MatchDetailsViewModel;
import com.fensabex.app.model.Match;
import com.fensabex.app.model.Score;
import com.fensabex.app.model.Team;
import com.fensabex.app.model.TeamScore;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class MatchDetailsBinding extends MatchBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ConstraintLayout mboundView1;

  static {
    // There are no includes; all seven id-only views are mapped by their ids to indices 9 to 15 of
    // a 16-slot array.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cross_sell_bar, 9);
    sViewsWithIds.put(R.id.toolbar_with_text, 10);
    sViewsWithIds.put(R.id.networkConnectionLayout, 11);
    sViewsWithIds.put(R.id.appbar, 12);
    sViewsWithIds.put(R.id.score, 13);
    sViewsWithIds.put(R.id.matchDetailsViewPager, 14);
    sViewsWithIds.put(R.id.matchDetailsTabs, 15);
  }

  public MatchDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private MatchDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[15]
        , (androidx.viewpager.widget.ViewPager) bindings[14]
        , (android.view.View) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.buttonText.setTag(null);
    this.infoText.setTag(null);
    this.headerText.setTag(null);
    this.actionText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.statusText.setTag(null);
    this.scoreText.setTag(null);
    this.card.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass sets every bound view, even before a title or match
    // is given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in both masks 0x9 and 0xa, so a full refresh redraws the caption and the match
        // views.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 6, 19 and 48 route to the three setters; any other id returns false.
      if (6 == variableId) {
        setTitle((String) variable);
      }
      else if (19 == variableId) {
        setMatch((Match) variable);
      }
      else if (48 == variableId) {
        setDetailsViewModel((MatchDetailsViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // Bit 0x1 only reaches the 0x9 caption section, so a new title leaves the match views alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setMatch(@Nullable Match Match) {
    this.mMatch = Match;
    synchronized(this) {
      // Bit 0x2 only reaches the 0xa match section.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never schedules work.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String caption = this.mTitle;
    Match match = this.mMatch;
    boolean teamNameVisible = false;
    // The caption shows only when this pass covers it and it is non-null; e.g. a null title hides
    // headerText.
    boolean captionVisible = (dirtyFlags & 0x9L) != 0 && caption != null;
    boolean hasMatch;
    boolean showScore;
    String scoreText;
    boolean noScore;
    String clock;
    String teamBName;
    String teamAName;

    if ((dirtyFlags & 0xaL) != 0) {
        TeamScore teamScoreB;
        TeamScore teamScoreA;
        if (match != null) {
            // read match.hasNoScore
            noScore = match.hasNoScore();
            // read match.clock
            clock = match.getClock();
            // read match.TeamScoreB
            teamScoreB = match.getTeamScoreB();
            // read match.TeamScoreA
            teamScoreA = match.getTeamScoreA();
        } else {
            noScore = false;
            clock = null;
            teamScoreB = null;
            teamScoreA = null;
        }
        // 0x20 and 0x10 record in the local copy whether a match was present, for the team-name
        // check below.
        hasMatch = match != null;
        if (hasMatch) {
            dirtyFlags |= 0x20L;
        } else {
            dirtyFlags |= 0x10L;
        }
        // With no match, noScore stays false, so showScore is true: the score view shows and the
        // card stays hidden.
        showScore = !noScore;

        List<Score> scoreListB;
        Team teamB;
        if (teamScoreB != null) {
            scoreListB = teamScoreB.getScore();
            teamB = teamScoreB.getTeam();
        } else {
            scoreListB = null;
            teamB = null;
        }
        List<Score> scoreListA;
        Team teamA;
        if (teamScoreA != null) {
            scoreListA = teamScoreA.getScore();
            teamA = teamScoreA.getTeam();
        } else {
            scoreListA = null;
            teamA = null;
        }
        // getFromList returns null for a null list or an out-of-range index, so a team with no
        // score entries yields a null score value.
        Score scoreB = scoreListB != null ? ViewDataBinding.getFromList(scoreListB, 0) : null;
        teamBName = teamB != null ? teamB.getName() : null;
        Score scoreA = scoreListA != null ? ViewDataBinding.getFromList(scoreListA, 0) : null;
        teamAName = teamA != null ? teamA.getName() : null;
        String scoreBValue = scoreB != null ? scoreB.getScore() : null;
        String scoreAValue = scoreA != null ? scoreA.getScore() : null;
        // The score template gets team A's first score, then team B's. For example, 2 and 1 fill
        // its two slots in that order.
        scoreText = String.format(this.scoreText.getResources().getString(R.string.score), scoreAValue, scoreBValue);
    } else {
        hasMatch = false;
        noScore = false;
        showScore = false;
        teamAName = null;
        clock = null;
        teamBName = null;
        scoreText = null;
    }
    // the team name is shown only for a bound match with a named team
    boolean teamANameKnown = (dirtyFlags & 0x20L) != 0 && teamAName != null;
    // teamNameVisible stays false unless the match section ran and a match exists.
    if ((dirtyFlags & 0xaL) != 0 && hasMatch) {
        teamNameVisible = teamANameKnown;
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // teamBName goes to buttonText, the clock to infoText and teamAName to actionText.
        ViewUtils.setText(this.buttonText, teamBName);
        ViewUtils.setText(this.infoText, clock);
        ViewUtils.setText(this.actionText, teamAName);
        ViewUtils.setVisible(this.statusText, teamNameVisible);
        ViewUtils.setText(this.scoreText, scoreText);
        // When a match is present, the score text and the card have opposite visibility: noScore
        // true shows only the card.
        ViewUtils.setVisible(this.scoreText, showScore);
        ViewUtils.setVisible(this.card, noScore);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        ViewUtils.setText(this.headerText, caption);
        ViewUtils.setVisible(this.headerText, captionVisible);
    }
  }

  /**
   * Only stores the view model: no dirty bit is set, no rebind is requested, and executeBindings
   * never reads it.
   */
  public void setDetailsViewModel(@Nullable MatchDetailsViewModel detailsViewModel) {
    this.mViewModel = detailsViewModel;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
