/*
 * Feeds a RecyclerView with one row per Match from a team's recent form list. onBindViewHolder
 * turns each match's date into a short display string and, for penalty shootout or away goals
 * outcomes, builds a result sentence from string resources. The view holder then pushes the date,
 * the match and that sentence into the row binding and bolds one of two text views by the winner's
 * name. The list is only read by index, so the adapter shows the snapshot it was built with.
 */
package com.fensabex.app.footballUi.details.form

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.databinding.MatchBinding3
import com.fensabex.app.model.Match
import com.fensabex.app.util.DateTimeConverter
import java.time.format.DateTimeFormatter

class MatchFormAdapter(
    private val matches: List<Match>,
    private val context: Context
) : RecyclerView.Adapter<MatchFormAdapter.MatchFormViewHolder>() {

    /**
     * Inflates football_match_details_form with attachToRoot false, leaving the RecyclerView to
     * add the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchFormViewHolder {
        val binding: MatchBinding3 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.football_match_details_form,
            parent,
            false
        )
        return MatchFormViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MatchFormViewHolder, position: Int) {
        val originalDate = matches[position].matchDate
        var date: String? = null
        // A null matchDate leaves date null, and that null is handed to the binding as is.
        if (originalDate != null) {
            // The input pattern expects milliseconds, a literal T and a trailing Z, e.g.
            // 2021-05-02T19:00:00.000Z, and the output pattern dd MMM yy gives text shaped like 02
            // May 21.
            val inputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val outputFormat = DateTimeFormatter.ofPattern("dd MMM yy")
            date = DateTimeConverter.formatUtcToUk(originalDate, inputFormat, outputFormat)
        }

        var value: String? = null

        // Only these two result types produce a sentence; any other type, or a null outcome,
        // leaves value null.
        when (matches[position].matchOutcome?.resultType) {
            "PENALTYSHOOTOUT" -> {
                val teamAScore = matches[position].teamScoreA?.penaltyShootoutScore
                val teamBScore = matches[position].teamScoreB?.penaltyShootoutScore
                // The higher shootout score is always passed first: A 5 and B 4 gives 5 then 4,
                // while A 3 and B 4 gives 4 then 3, and a tie takes the else branch; if either
                // score is null no sentence is built.
                if (teamAScore != null && teamBScore != null) {
                    if (teamAScore > teamBScore) {
                        value = context.getString(
                            R.string.penalties_win,
                            matches[position].matchOutcome?.winner?.name,
                            teamAScore.toString(),
                            teamBScore.toString())
                    }else{
                        value = context.getString(
                            R.string.penalties_win,
                            matches[position].matchOutcome?.winner?.name,
                            teamBScore.toString(),
                            teamAScore.toString())
                    }
                }
            }
            "AWAYGOALS" -> {
                value = context.getString(R.string.away_goals,
                    matches[position].matchOutcome?.winner?.name)
            }
        }
        holder.bind(date, matches[position], value)
    }

    override fun getItemCount() = matches.size

    inner class MatchFormViewHolder(private val binding: MatchBinding3) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(date: String?, match: Match, outcome: String?) {
            // data binding variable ids: match date, match details, result
            binding.setVariable(22, date)
            binding.setVariable(BR.match, match)
            binding.setVariable(6, outcome)
            // Both typefaces are reset first because view holders are recycled, and a row last
            // bound to another match would otherwise keep its bold text.
            binding.dateText.setTypeface(null, Typeface.NORMAL)
            binding.timeText.setTypeface(null, Typeface.NORMAL)
            // The winner is matched by team name with ==, so equal to team A bolds dateText and
            // equal to team B bolds timeText, while a null winner name also counts as equal to a
            // null team name.
            if (match.matchOutcome?.winner?.name == match.teamScoreA?.team?.name) {
                binding.dateText.setTypeface(null, Typeface.BOLD)
            } else if (match.matchOutcome?.winner?.name == match.teamScoreB?.team?.name) {
                binding.timeText.setTypeface(null, Typeface.BOLD)
            }
        }
    }
}
