/*
 * Shows football matches grouped under collapsible competition headers, built on
 * ExpandableGroupAdapter with CompetitionGroup as the parent item and Match as the child. The
 * adapter creates header and match-card holders from data-bound layouts. It fills each header with
 * the group name plus the round and competition of the group's first match, and fills each card
 * with a result line derived from the match outcome. A tap on a card goes to matchClicked, while
 * each of the three odds buttons passes a betting reference and a match-level external reference
 * to oddsClicked.
 */
package com.fensabex.app.footballUi.results

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.adapters.ExpandableGroupAdapter
import com.fensabex.app.databinding.MatchCardBinding
import com.fensabex.app.databinding.RoundItemBaseBinding
import com.fensabex.app.model.Match
import com.fensabex.app.model.Round

class MatchResultsAdapter(
    competitions: ArrayList<CompetitionGroup>,
    private val context: Context,
    val oddsClicked: (String?, String?) -> Unit,
    private val matchClicked: (Match) -> Unit) : ExpandableGroupAdapter<Match, MatchResultsAdapter.CompetitionGroup, MatchResultsAdapter.CompetitionViewHolder,MatchResultsAdapter.MatchViewHolder>(
    competitions, ExpandableGroupAdapter.ExpandDirection.VERTICAL) {
    /**
     * Parent item whose children are the matches list as given; the header binding reads its first
     * element, so the list must not be empty.
     */
    class CompetitionGroup(val name: String,
                           val matches: List<Match>
    ) : ExpandableGroupAdapter.ExpandableGroup<Match>() {
        override fun getChildren(): List<Match> = matches
    }

    class CompetitionViewHolder(val view: RoundItemBaseBinding) : ExpandableGroupAdapter.ParentViewHolder(view.root) {
        fun bind(name: String, round: Round?, competitionName: String?) {
            // Data binding variable ids of the competition header layout
            view.setVariable(27, name)
            view.setVariable(40, round)
            view.setVariable(46, competitionName)
            view.executePendingBindings()
        }
    }

    /**
     * Inner so its click listeners can reach the adapter's oddsClicked callback.
     */
    inner class MatchViewHolder(private val view: MatchCardBinding) : ExpandableGroupAdapter.ChildViewHolder(view.root) {
            fun bind(match: Match, result: String?, isDark: Boolean) {
                // Data binding variable ids of the match card layout
                view.setVariable(BR.match, match)
                view.setVariable(6, result)
                view.setVariable(16, isDark)

                view.executePendingBindings()
                //Create Links to Skybet
                val skybetText = match.matchReference.externalReference?.firstOrNull {
                    it.ref=="skybet"
                }?.value

                // Each button sends the value of the first external reference of its own option:
                // action for team A, secondary for the draw, primary for team B. All three
                // listeners are set again on every bind, so a recycled card never keeps a previous
                // match's references.
                view.actionButton.setOnClickListener {
                    oddsClicked(match.getTeamABetting()?.betReference?.externalReference?.firstOrNull()?.value,skybetText)
                }
                view.secondaryButton.setOnClickListener {
                    oddsClicked(match.getDrawBetting()?.betReference?.externalReference?.firstOrNull()?.value,skybetText)
                }
                view.primaryButton.setOnClickListener {
                    oddsClicked(match.getTeamBBetting()?.betReference?.externalReference?.firstOrNull()?.value,skybetText)
                }
            }
        }

    /**
     * Swaps the chevron to fit the group's expansion state, starts its animation, then binds the
     * header text. Both chevron drawables must be Animatable or the cast throws
     * ClassCastException, and an empty matches list makes first() throw NoSuchElementException.
     */
    override fun onBindParentViewHolder(parentViewHolder: CompetitionViewHolder, expandableType: CompetitionGroup, parentPosition: Int) {
        // Find Chevron
        val chevron = parentViewHolder.view.root.findViewById<ImageView>(R.id.resultChevron)

        // Update Chevron Drawable
        if(expandableType.isExpanded()){
            // Expanded groups get the down-to-up drawable and collapsed ones the up-to-down
            // drawable; a fresh drawable is set before each start.
            chevron.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_to_up_chevron))
        }else{
            chevron.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_to_down_chevron))
        }

        // Trigger animation
        (chevron.drawable as Animatable).start()

        // Bind data
        parentViewHolder.bind(expandableType.name, expandableType.matches.first().round,
            expandableType.matches.first().competition?.name)
    }

    override fun onBindChildViewHolder(childViewHolder: MatchViewHolder, expandedType: Match, expandableType: CompetitionGroup, childPosition: Int) {
        // Only penalty shootouts and away-goals wins yield a result line; any other or null
        // resultType leaves it null.
        val resultText = when(expandedType.matchOutcome?.resultType) {
            "PENALTYSHOOTOUT" -> {
                val homeScore = expandedType.teamScoreA?.penaltyShootoutScore
                val awayScore = expandedType.teamScoreB?.penaltyShootoutScore
                // No text unless both shootout scores exist. The higher score is passed first:
                // home 4 and away 3 give 4 then 3, while home 2 and away 4 give 4 then 2; a tie
                // takes the else branch and passes away first.
                if (homeScore == null || awayScore == null) null else
                    if (homeScore > awayScore) context.getString(R.string.penalties_win,
                    expandedType.matchOutcome?.winner?.name, homeScore.toString(), awayScore.toString())
                    else context.getString(R.string.penalties_win,
                        expandedType.matchOutcome?.winner?.name, awayScore.toString(), homeScore.toString())
            }
            "AWAYGOALS" -> {
                context.getString(R.string.away_goals,expandedType.matchOutcome?.winner?.name)
            }
            else -> null
        }

        // Only the first card in a group, at childPosition 0, gets true as its third binding
        // value.
        childViewHolder.bind(expandedType, resultText, childPosition==0)
    }

    override fun onParentExpansionChanged(expandableViewHolder: CompetitionViewHolder, expandableType: CompetitionGroup) {

    }

    /**
     * Only the match is passed on; the holders and group are ignored.
     */
    override fun onChildClicked(expandableViewHolder: CompetitionViewHolder, expandedViewHolder: MatchViewHolder, expandedType: Match, expandableType: CompetitionGroup) {
        matchClicked(expandedType)
    }

    override fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): CompetitionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false, so the caller attaches the returned holder's view.
        val view = DataBindingUtil.inflate<RoundItemBaseBinding>(
            inflater,
            R.layout.football_result_competition,
            parent,
            false
        )

        return CompetitionViewHolder(view)
    }

    override fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): MatchViewHolder {
        val inflater = LayoutInflater.from(child.context)
        val view = DataBindingUtil.inflate<MatchCardBinding>(
            inflater,
            R.layout.football_result_match,
            child,
            false
        )

        return MatchViewHolder(view)
    }
}
