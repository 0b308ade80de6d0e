/*
 * Shows one day's football matches, grouped by competition, in an expandable list, for a date
 * passed in the arguments bundle through newInstance. onViewCreated connects
 * FootballResultsViewModel LiveData to the view: results feed populateResults, which rebuilds the
 * adapter groups with each competition's matches sorted by kick-off time, the live-game count
 * relabels the last tab, and loading stops the pull-to-refresh spinner. Selecting a tab or
 * refreshing calls loadResults again with the bettingTab flag, which the view model uses as a
 * live-only filter. Tapping a match opens its details screen, and tapping odds opens a bet only
 * while the account's link rights allow it.
 */
package com.fensabex.app.footballUi.results

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.databinding.FootballResultsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.footballUi.details.main.MatchDetailsActivity
import com.fensabex.app.model.Competition
import com.fensabex.app.model.Match
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.AutoRefreshFragment
import java.time.LocalDate
import java.util.SortedMap

class FootballResultsFragment : AutoRefreshFragment("ResultsPage_Football"){

    /**
     * Created in onViewCreated only when a date argument is present, and populateResults writes
     * into it.
     */
    private lateinit var footballResultsAdapter: MatchResultsAdapter
    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding throws outside that
     * window.
     */
    private var binding: FootballResultsBinding? = null
    private val matchKeySelector = { match:Match -> match.matchTime }
    private val matchTeamSelector = { match:Match -> match.teamScoreA?.team?.name }
    /**
     * Orders matches by matchTime, then by team A's name, and compareBy puts null keys first, so a
     * match with no team A name sorts before others at the same time.
     */
    private val matchComparator = compareBy(matchKeySelector,matchTeamSelector)

    private lateinit var viewModel:FootballResultsViewModel

    private fun getBinding(): FootballResultsBinding {
        return binding!!
    }

    /**
     * The tab row is made visible only for today's date. Each tab selection records whether
     * position 1 was chosen and reloads the same date with that flag, so position 1 lists in-play
     * matches only.
     */
    private fun setupDateTabs(date:LocalDate) {
        getBinding().tabLayout.apply {
            if (date == LocalDate.now()) {
                visibility = View.VISIBLE
            }
            addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setBettingTab(tab.position == 1)
                    viewModel.loadResults(date, isBettingTab())
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    /**
     * Read on every load, and it stays false until the user selects a tab, so the first load lists
     * all matches.
     */
    private var bettingTab = false
    private fun setBettingTab(inBettingTab:Boolean) {
        bettingTab = inBettingTab
    }

    private fun isBettingTab(): Boolean {
        return bettingTab
    }

    /**
     * Does nothing while the fragment has no context, and no analytics event is logged in that
     * case.
     */
    private fun openMatchDetails(match: Match) {
        context?.let {
            MatchDetailsActivity.start(it, match.matchReference.id)
            viewModel.eventManager.logEvent(AppsFlyerEvent.matchDetailsOpen)
        }
    }

    /**
     * The bet opens only while updateBettingEnabled has left the flag true; otherwise a short
     * cooling-off message is shown and nothing is opened.
     */
    private fun placeBet(matchId: String?, teams: String?) {
        if(viewModel.isBettingEnabled) {
            betSlipManager.openBet(matchId, teams, viewModel.getFootballOdds())
        } else
            Toast.makeText(context, R.string.cooling_off_period, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens bets with the affiliate link that the view model reads from remote config.
     */
    private val betSlipManager = FensaBexApp.externalLinkHelper

    /**
     * Each emission replaces every group. Competitions keep the map's sortOrder order, matches
     * inside each are re-sorted by matchComparator, and a competition with a null name is skipped
     * along with its matches. A null map keeps the current groups but still stops the spinner.
     */
    private fun populateResults(resultsMap: SortedMap<Competition, MutableList<Match>>?) {
        getBinding().refreshLayout.isRefreshing = false
        resultsMap?.let {
            footballResultsAdapter.clearGroups()
            for(entry in it) {
                entry.key.name?.let { competitionName ->
                    footballResultsAdapter.addGroup(
                        MatchResultsAdapter.CompetitionGroup(competitionName, entry.value.sortedWith(matchComparator))
                    )
                }
            }
        }
    }

    /**
     * The value is ignored, so any emission on loading, true or false, stops the spinner.
     */
    private fun hideRefreshing(loading:Boolean?) {
        getBinding().refreshLayout.isRefreshing = false
    }

    private fun reloadResults(date: LocalDate) {
        viewModel.loadResults(date, bettingTab)
    }

    private fun onMatchClicked(match: Match) {
        openMatchDetails(match)
    }

    private fun onBetClicked(matchId: String?, teams: String?) {
        placeBet(matchId, teams)
    }

    /**
     * Example: a count of 3 puts "3" into the tab label at full opacity and enables the tab. A
     * count of 0 still shows "0" but dims the tab to 0.2 and disables it so it cannot be selected.
     */
    private fun updateLiveTab(liveTab: TabLayout.Tab?, liveGamesCount: Int) {
        val liveGamesAvailable = liveGamesCount > 0
        liveTab?.setText(getString(R.string.live_games, liveGamesCount.toString()))
        if (liveGamesAvailable) {
            liveTab?.view?.alpha = 1.0f
            liveTab?.view?.isEnabled = true
        } else {
            liveTab?.view?.alpha = 0.2f
            liveTab?.view?.isEnabled = false
        }
    }

    /**
     * Dates before today get the "no scores" pair of strings, and today and later dates get the
     * "no fixtures" pair.
     */
    private fun setEmptyMessage(date: LocalDate, today: LocalDate) {
        if (date.isBefore(today)) {
            getBinding().setTitle(context?.getString(R.string.no_scores))
            getBinding().setSubtitle(context?.getString(R.string.no_scores_found_for_this_date))
        } else {
            getBinding().setTitle(context?.getString(R.string.no_fixtures))
            getBinding().setSubtitle(context?.getString(R.string.no_fixtures_found_for_this_date))
        }
    }

    /**
     * A null list counts as enabled; otherwise betting is allowed only if the list contains "bet".
     * For example, ["news"] disables it, and placeBet then shows the cooling-off toast.
     */
    private fun updateBettingEnabled(bettingEnabledPair: List<String>?) {
        viewModel.setBettingEnabled(bettingEnabledPair == null || bettingEnabledPair.contains("bet"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_football_results_page,
            container, false)
        // Lets LiveData-bound expressions in the layout follow the view's lifecycle.
        getBinding().setLifecycleOwner(viewLifecycleOwner)
        // Scoped to this fragment, so the same view model instance is kept across configuration
        // changes.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
            .get(FootballResultsViewModel::class.java)
        getBinding().setViewModel(viewModel)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference after the view is destroyed, and getBinding must not be called
        // again until onCreateView runs.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.resultsLiveData.observe(viewLifecycleOwner, ::populateResults)
        // The last tab is treated as the live tab and starts disabled until a live count arrives.
        val liveGamesTab = getBinding().tabLayout.getTabAt(getBinding().tabLayout.tabCount-1)
        liveGamesTab?.view?.isEnabled = false

        // The count covers all in-play matches for the date, not only the filtered list.
        viewModel.liveGamesCount.observe(viewLifecycleOwner) { liveGamesCount -> updateLiveTab(liveGamesTab, liveGamesCount) }

        viewModel.loading.observe(viewLifecycleOwner, ::hideRefreshing)

        // If the date argument is absent or is not a LocalDate, no load, refresh listener or
        // adapter setup happens.
        arguments?.let {
            // API 33 and later use the typed getSerializable overload, and earlier versions use
            // the deprecated one with a safe cast.
            val date: LocalDate? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("date", LocalDate::class.java)
            } else {
                @Suppress("DEPRECATION") it.getSerializable("date") as? LocalDate
            }
            date?.let{
                viewModel.loadResults(date, bettingTab)
                getBinding().refreshLayout.setOnRefreshListener { reloadResults(date) }
                // Only today's page shows the tabs and calls startRefreshing, and other dates call
                // stopRefreshing.
                if (date == LocalDate.now()) {
                    getBinding().tabLayout.visibility = View.VISIBLE
                    startRefreshing()
                } else
                    stopRefreshing()
                setEmptyMessage(date, LocalDate.now())
                setupDateTabs(date)

                footballResultsAdapter = MatchResultsAdapter(
                    competitions = arrayListOf(),
                    context = view.context,
                    oddsClicked = ::onBetClicked,
                    matchClicked = ::onMatchClicked
                )
                getBinding().resultsList.adapter = footballResultsAdapter
                // Groups start expanded so every match is visible without tapping a competition.
                footballResultsAdapter.setAllExpanded(true)
                // Link rights decide whether odds taps open a bet.
                viewModel.authStateManager.canLinkTo.observe(viewLifecycleOwner, ::updateBettingEnabled)
            }
        }
    }

    /**
     * Reloads the date from the arguments with the current tab flag, and does nothing when no
     * valid date is stored.
     */
    override fun refresh() {
        arguments?.let {
            val date: LocalDate? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("date", LocalDate::class.java)
            } else {
                @Suppress("DEPRECATION") it.getSerializable("date") as? LocalDate
            }
            date?.let {
                viewModel.loadResults(date, bettingTab)
            }
        }
    }

    companion object
    {
        // Stores the date under "date", the key that onViewCreated and refresh read back.
        fun newInstance(date: LocalDate) :FootballResultsFragment{
            val fragment = FootballResultsFragment()
            val args = Bundle()
            args.putSerializable("date", date)
            fragment.arguments = args
            return fragment
        }
    }
}
