/*
 * Shows one match's details: it reads a match id from the launching intent, builds five tab
 * fragments for that id, and has MatchDetailsViewModel load the match on every resume and whenever
 * a child calls refresh. Each match the view model publishes comes back through onChanged, which
 * binds it and derives an extra title line for penalty or away-goals outcomes. Network status only
 * toggles a divider. Launcher builds the intent from a plain id or from a URI path.
 */
package com.fensabex.app.footballUi.details.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.MatchBinding2
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.footballUi.details.commentary.MatchCommentaryFragment
import com.fensabex.app.footballUi.details.form.MatchFormFragment
import com.fensabex.app.footballUi.details.stats.StatsFragment
import com.fensabex.app.footballUi.details.summary.SummaryFragment
import com.fensabex.app.footballUi.details.teams.MatchTeamsFragment
import com.fensabex.app.model.Match
import com.fensabex.app.model.NavItem
import com.fensabex.app.system.FensaBexApp

class MatchDetailsActivity : AuthActivity(R.string.title_activity_match_details), Observer<Match>, MatchRefreshListener {

    private lateinit var binding: MatchBinding2
    private lateinit var viewModel: MatchDetailsViewModel
    private var matchId: Int = 0

    /**
     * Receives each match published by the view model's LiveData and turns a special result type
     * into the subtitle text.
     */
    override fun onChanged(t: Match?) {

        // Bound before the null check, so a null match still clears the bound match.
        binding.setMatch(t)

        t ?: return

        val match = t
        val resultType = match.matchOutcome?.resultType
        val extraInfo = when (resultType) {
            "PENALTYSHOOTOUT" -> {
                val teamAScore = match.teamScoreA?.penaltyShootoutScore
                val teamBScore = match.teamScoreB?.penaltyShootoutScore
                if (teamAScore != null && teamBScore != null) {

                    // The name always comes from matchOutcome.winner; the comparison below only
                    // orders the scores, larger first. For example, A 3 and B 5 give the winner's
                    // name with "5" and "3". Equal scores take the else branch.
                    val winningTeam = match.matchOutcome?.winner
                    if (teamAScore > teamBScore)
                        getString(R.string.penalties_win, winningTeam?.name, teamAScore.toString(), teamBScore.toString())
                    else
                        getString(R.string.penalties_win, winningTeam?.name, teamBScore.toString(), teamAScore.toString())
                } else null
            }
            "AWAYGOALS" -> {
                val winningTeam = match.matchOutcome?.winner
                getString(R.string.away_goals, winningTeam?.name)
            }
            else -> null
        }

        // Null for any other result type, or when either shootout score is missing.
        this.binding.setTitle(extraInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtil.setContentView<MatchBinding2>(this, R.layout.activity_match_details)
        this.binding.lifecycleOwner = this

        val app = FensaBexApp.instance

        val factory = AppViewModelFactory(app)

        viewModel = ViewModelProvider(
                this,
                factory)
                .get(MatchDetailsViewModel::class.java)

        // The activity itself is the observer, so onChanged runs only while this lifecycle is
        // active.
        viewModel.match.observe(this, this)
        viewModel.networkMonitor.observe(this) {
            // Divider hidden when the monitor reports true, shown on false.
            this.binding.secondDivider.visibility = if (it) View.GONE else View.VISIBLE
        }

        // Without the extra, matchId stays 0 and that id is passed to every tab and to loadMatch.
        intent.extras?.let {
            matchId = it.getInt("MATCH_ID")
        }

        // Must come after matchId is read, because each fragment takes the id as an argument when
        // it is created here.
        val navItems = arrayOf(NavItem("Summary", SummaryFragment.newInstance(matchId),
                arrayListOf<String>()),
                NavItem("Commentary", MatchCommentaryFragment.newInstance(matchId),
                        arrayListOf("commentary")),
                NavItem("Stats", StatsFragment.Launcher.newInstance(matchId),
                        arrayListOf("stats")),
                NavItem("Teams", MatchTeamsFragment.newInstance(matchId),
                        arrayListOf("teams")),
                NavItem("Form", MatchFormFragment.newInstance(matchId),
                        arrayListOf("form")))
                .filterNotNull()
                .toList()

        val viewPager = findViewById<ViewPager>(R.id.matchDetailsViewPager)
        val adapter = MatchPagerAdapter(supportFragmentManager, navItems)
        viewPager.adapter = adapter

        findViewById<TabLayout>(R.id.matchDetailsTabs).setupWithViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning to the screen refetches the match.
        viewModel.loadMatch(matchId)
    }

    /**
     * Called by child fragments that find this activity as their MatchRefreshListener, such as
     * StatsFragment on pull-to-refresh.
     */
    override fun refresh() {
        viewModel.loadMatch(matchId)
    }

    companion object Launcher {
        fun start(context: Context, matchId: Int) {
            val intent = Intent(context, MatchDetailsActivity::class.java)
            intent.putExtra("MATCH_ID", matchId)

            context.startActivity(intent)
        }

        fun startFromUri(context: Context, uri: Uri) {
            val intent = Intent(context, MatchDetailsActivity::class.java)

            // A numeric last segment wins directly: "/match/42" gives 42.
            val id = uri.lastPathSegment
            if (id?.toIntOrNull() != null)
                intent.putExtra("MATCH_ID", id.toInt())
            else {
                // Scans from last to first and overwrites on each numeric hit, so the leftmost
                // number ends up stored: "/a/12/b/34/stats" puts 34, then 12. With no numeric
                // segment no extra is set and the id falls back to 0.
                for (i in uri.pathSegments.size - 1 downTo 0) {
                    if (uri.pathSegments[i].toIntOrNull() != null)
                        intent.putExtra("MATCH_ID", uri.pathSegments[i].toInt())
                }
            }

            context.startActivity(intent)
        }
    }
}
