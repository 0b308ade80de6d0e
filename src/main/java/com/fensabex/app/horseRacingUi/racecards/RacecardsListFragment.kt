/*
 * Shows the racecards for a single date, which is passed in through the arguments bundle. The
 * fragment-scoped view model holds the racecards LiveData, and the fragment feeds that list into
 * the adapter. Tapping a race opens its details activity and logs an event. The bet action opens a
 * bet through the view model's link helper, or shows a toast; the choice follows autoRefresh,
 * which the canLinkTo observer keeps current. Pull-to-refresh fetches the same date again.
 */
package com.fensabex.app.horseRacingUi.racecards

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.RacecardsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.model.Race
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import java.time.LocalDate

class RacecardsListFragment : BaseFragment("RacecardsListFragment") {
    private lateinit var viewModel: RacecardsViewModel
    private lateinit var racecardsAdapter: RacecardsAdapter
    private lateinit var racecardsRecyclerView: RecyclerView
    private var _binding: RacecardsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding
        get() = _binding!!
    /**
     * Read from arguments in onCreateView; it stays null when there are no arguments or "Date"
     * holds no LocalDate, and then no fetch is ever made.
     */
    private var date: LocalDate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_racecards_list, container, false
        )
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model is scoped to this fragment, so it outlives a destroyed and recreated
        // view, along with the racecards it already holds.
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        )[RacecardsViewModel::class.java]
        binding.setViewModel(viewModel)
        arguments?.run {
            // API 33 and later use the typed lookup; older versions cast with as?, so a value of
            // the wrong type yields null instead of throwing.
            date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("Date", LocalDate::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("Date") as? LocalDate
            }
        }
        // Betting is allowed when no feature list is known or it contains "bet"
        viewModel.authStateManager.canLinkTo.observe(viewLifecycleOwner) { features ->
            viewModel.autoRefresh = features == null || features.contains("bet")
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds views it no longer owns; the binding
        // getter throws after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        racecardsRecyclerView = binding.list
        binding.refresher.setOnRefreshListener(::refreshRaces)

        // A row tap routes to openRacecard, and the row's bet action routes to addToBetSlip with
        // its link and market.
        racecardsAdapter =
            RacecardsAdapter(::openRacecard, ::addToBetSlip)
        racecardsRecyclerView.adapter = racecardsAdapter
        racecardsRecyclerView.layoutManager = LinearLayoutManager(context)

        // Fetches only when there is no list yet, so returning to a recreated view reuses the
        // loaded racecards instead of fetching again.
        if (viewModel.racecards.value == null) {
            date?.run(viewModel::fetchRacecards)
        }
        viewModel.racecards.observe(viewLifecycleOwner) { racecardsAdapter.submitList(it) }
        binding.toggle.setOnClickListener(::onShowTipsToggled)
    }

    private fun refreshRaces() {
        date?.run(viewModel::fetchRacecards)
        // The spinner is cleared as soon as the fetch starts, not when new data arrives.
        binding.refresher.isRefreshing = false
    }

    private fun addToBetSlip(link: String?, market: String?) {
        // Opening a bet depends on viewModel.autoRefresh. When it is false, the cooling-off
        // message is shown instead.
        if (viewModel.autoRefresh) {
            viewModel.externalLinkHelper.openBet(
                link, market, viewModel.getRacecardOddsConfig()
            )
        } else {
            Toast.makeText(context, R.string.cooling_off_period, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onShowTipsToggled(view: View) {
        // The click has already flipped the checked state, so only turning tips on is logged;
        // turning them off logs nothing.
        if (binding.toggle.isChecked) {
            viewModel.eventManager.logEvent(AppsFlyerEvent.showTipsToggle)
        }
    }

    private fun openRacecard(race: Race) {
        // The context is null once the fragment is detached, and then nothing is launched or
        // logged.
        context?.run {
            RacecardDetailsActivity.launch(
                this, race.raceSummaryReference.id, race.date
            )
            viewModel.eventManager.logEvent(AppsFlyerEvent.racecardClick)
        }
    }

    companion object {

        /**
         * Creates a new instance of this fragment.
         * @param date MeetingSummary date we want to fetch races for
         * @return A new instance of fragment RacecardsListFragment.
         */
        fun newInstance(date: LocalDate) = RacecardsListFragment().apply {
            // The key must match the "Date" key read back in onCreateView.
            arguments = Bundle().apply {
                putSerializable("Date", date)
            }
        }
    }
}
