/*
 * Shows one team's lineup for a match, split into starters and substitutes, each player with their
 * match events. The team and match ids come in as arguments set by newInstance. onViewCreated gets
 * the view model, reads the team id, wires two adapters and observes the combined flag. onResume
 * starts loading the match and its events only when they are not loaded yet. onChanged runs when
 * the flag changes, picks the lineup of this team, attaches events to players and submits both
 * lists, and the lineup container is hidden until match and events are both present.
 */
package com.fensabex.app.footballUi.details.teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.model.Lineup
import com.fensabex.app.model.MatchEvent
import com.fensabex.app.model.ModelReference
import com.fensabex.app.model.Player
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class TeamLineupFragment : BaseFragment("FootballTeamLineupFragment"), Observer<Boolean> {

    //region mutable variables
    private lateinit var viewModel: TeamLineupViewModel
    private lateinit var teamFormation: TextView
    /**
     * Stays 0 until onViewCreated reads it; if it matches neither team id, onChanged submits
     * nothing and leaves the lineup visibility as it was.
     */
    private var teamId: Int = 0
    private lateinit var startingPlayersAdapter: PlayerEventsAdapter
    private lateinit var subsAdapter: PlayerEventsAdapter
    private lateinit var lineupView: View
    //endregion

    //region override methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_team_lineup, container, false
        )
    }

    /**
     * Relies on viewModel being set in onViewCreated, which runs before onResume; the null checks
     * avoid new requests when the fragment resumes again, because the view model keeps its data.
     */
    override fun onResume() {
        super.onResume()
        val args = arguments
        if (args != null) {
            // getInt returns 0 when the key is absent.
            val matchBundle = args.getInt("MatchId")
            if (viewModel.matchLiveData.value == null ) {
                viewModel.loadMatch(matchBundle)
            }
            if (viewModel.eventsLiveData.value == null ) {
                viewModel.loadMatchEvents(matchBundle)
            }
        }
    }

    override fun onChanged(allData: Boolean?) {
        val match = viewModel.matchLiveData.value
        val events = viewModel.eventsLiveData.value
        // A false or null flag, or either value missing, hides the whole lineup.
        if (allData != true || match == null || events == null) {
            lineupView.visibility = View.GONE
            return
        }
        // Compares this fragment's team id with each team in the match; a match sets the formation
        // title from the team name and formation and yields that team's lineup.
        val player: List<Lineup>? = when (teamId) {
            match.getTeamAId() -> {
                teamFormation.text = context?.getString(R.string.team_formation, match.teamScoreA?.team?.name, match.formationA)
                match.lineupA
            }
            match.getTeamBId() -> {
                teamFormation.text = context?.getString(R.string.team_formation, match.teamScoreB?.team?.name, match.formationB)
                match.lineupB
            }
            else -> {
                null
            }
        }

        if (!player.isNullOrEmpty()) {
            val lineupPlayers: MutableList<PlayerEvents> = mutableListOf()
            player.forEach {
                lineupPlayers.add(PlayerEvents(it.player, it.starter, mutableListOf()))
            }
            // Each event goes to the first lineup player whose reference id equals the event's
            // player reference id, keeping event order; for example, a goal by player id 7 is
            // appended to player 7's list. Events with no player reference, or for players outside
            // this lineup, are dropped.
            events.matchEventList.forEach { mEvent ->
                val lineupPlayerReference = lineupPlayers.firstOrNull {
                    val playerReference: ModelReference? = mEvent.event.player?.playerReference
                    playerReference != null && it.player.playerReference.id == playerReference.id
                }
                lineupPlayerReference?.events?.add(mEvent)
            }
            // A new list is submitted each time, so each adapter diffs it against the previous
            // one.
            startingPlayersAdapter.submitList(lineupPlayers.filter {
                it.starter
            })
            subsAdapter.submitList(lineupPlayers.filter {
                !it.starter
            })
            lineupView.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so each lineup page has its own view model.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(
            TeamLineupViewModel::class.java
        )
        arguments?.let {
            teamId = it.getInt("TeamId")
        }

        lineupView = view.findViewById(R.id.lineup)
        // Observing before the adapters exist is fine: LiveData dispatches only once the view
        // lifecycle reaches STARTED, after onViewCreated has assigned them.
        viewModel.combinedLiveData.observe(viewLifecycleOwner, this)

        teamFormation = view.findViewById(R.id.teamFormation)

        startingPlayersAdapter = PlayerEventsAdapter()
        val startingPlayers: RecyclerView = view.findViewById(R.id.startingPlayersRecyclerView)
        startingPlayers.setHasFixedSize(true)
        startingPlayers.adapter = startingPlayersAdapter
        startingPlayers.layoutManager = LinearLayoutManager(view.context)

        subsAdapter = PlayerEventsAdapter()
        val subsPlayers: RecyclerView = view.findViewById(R.id.subsRecyclerView)
        subsPlayers.setHasFixedSize(true)
        subsPlayers.adapter = subsAdapter
        subsPlayers.layoutManager = LinearLayoutManager(view.context)
    }
    //endregion
    internal data class PlayerEvents(
        val player: Player,
        val starter: Boolean,
        val events: MutableList<MatchEvent>
    )

    companion object {
        /**
         * Stores the ids under the same keys that onViewCreated reads for the team and onResume
         * reads for the match.
         */
        fun newInstance(teamId: Int, matchId: Int): TeamLineupFragment {
            val fieldListFragment = TeamLineupFragment()
            val args = Bundle()
            args.putInt("TeamId", teamId)
            args.putInt("MatchId", matchId)
            fieldListFragment.arguments = args
            return fieldListFragment
        }
    }
}
