/*
 * Shows the next race. onCreateView gets the view model and binds it to the inflated layout, and
 * onViewCreated makes the fragment itself the observer of nextRace. Each RaceDetails it receives
 * then stops the refresh spinner, rewires the flag and content click handlers, and hands the rides
 * to a RideAdapter. A reload runs on every onResume and on pull-to-refresh, and onPause cancels
 * the view model's countdown timer. The canLinkTo stream writes bettingEnabled on the view model,
 * and flag and ride clicks read it to either open a bet through the external link helper or show a
 * toast.
 */
package com.fensabex.app.horseRacingUi.racecards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensabex.android.R
import com.fensabex.app.databinding.RacecardsBinding2
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.model.Horse
import com.fensabex.app.model.Race
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.Ride
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class NextRaceFragment : BaseFragment("NextRaceFragment"), Observer<RaceDetails> {

    // Widget reference
    private var _binding: RacecardsBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: NextRaceViewModel
    private lateinit var nextRaceAdapter: RideAdapter
    private val helper = FensaBexApp.instance.externalLinkHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewModelFactory = AppViewModelFactory(FensaBexApp.instance)
        // Scoped to this fragment, so the view model and its countdown outlive a view recreation
        // but not the fragment itself.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NextRaceViewModel::class.java)
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_next_race, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setRacecardsViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticks while the screen is hidden; the reload in onResume starts a fresh timer.
        viewModel.getCountdownTimer()?.cancel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadNextRace()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop once the view is destroyed and binding has
        // been cleared.
        viewModel.nextRace.observe(viewLifecycleOwner, this)

        // Initialise next race adapter
        nextRaceAdapter = RideAdapter(
            { ride -> handleRideClick(ride) },
            { horse -> openHorseProfile(horse) },
        )

        // Configure list
        binding.racecardList.layoutManager = LinearLayoutManager(binding.racecardList.context)
        binding.racecardList.adapter = nextRaceAdapter

        // Refresh
        binding.refreshLayout.setOnRefreshListener { refreshRaces() }

        viewModel.authStateManager.canLinkTo.observe(viewLifecycleOwner, Observer {
            onBettingFlagChanged(it)
        })
    }

    override fun onChanged(it: RaceDetails?) {

        // Cleared before the null check, so even an empty update stops the pull-to-refresh
        // spinner.
        binding.refreshLayout.isRefreshing = false
        if (it == null) return

        // Update betting section
        val bookieId = it.raceSummary.raceSummaryReference.externalReference?.lastOrNull()?.value

        // Re-set on every update so a click uses the id of the latest race, taken from the last
        // external reference.
        binding.flagImage.setOnClickListener {
            onSkyBetClick(bookieId, it)
        }

        // Update race details
        bindRace(it.raceSummary)

        // Update runners
        nextRaceAdapter.submitList(it.rides)
    }

    private fun onSkyBetClick(bookieId: String?, it: View) {
        if (viewModel.bettingEnabled) {
            helper.openBet(eventId = bookieId, affId = viewModel.getSkyBetLogo())
        } else {
            Toast.makeText(it.context, R.string.cooling_off_period, Toast.LENGTH_LONG).show()
        }
    }

    private fun onBettingFlagChanged(canLinkTo: List<String>?) {
        // A null list counts as allowed, because null == false is false, so betting stays enabled;
        // only a non-null list without "bet" disables it.
        val bettingBlocked = canLinkTo?.contains("bet") == false
        this.viewModel.bettingEnabled = !bettingBlocked
    }

    private fun bindRace(race: Race) {

        binding.contentLayout.setOnClickListener {
            openRacecard(race)
        }
    }

    private fun handleRideClick(ride: Ride) {
        if (viewModel.bettingEnabled) {
            val externalRef = ride.rideReference?.externalReference?.firstOrNull()?.value
            val raceId = viewModel.nextRace.value?.raceSummary?.raceSummaryReference?.id.toString()
            val nextOffOddsLink = viewModel.getNextOffOdds()
            helper.openBet(externalRef, raceId, nextOffOddsLink)
        } else {
            Toast.makeText(context, R.string.cooling_off_period, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openHorseProfile(horse: Horse?) {

        // Does nothing when the horse, its reference or the context is missing, for example after
        // the fragment is detached.
        horse?.horseReference?.let { reference ->
            context?.let {
                HorseProfileActivity.start(it, reference.id)
            }
        }
    }

    private fun openRacecard(race: Race) {
        context?.let {
            RacecardDetailsActivity.launch(
                it,
                raceId = race.raceSummaryReference.id,
                date = race.date
            )
            // Logged only when a context exists and the activity has been launched.
            viewModel.eventManager.logEvent(AppsFlyerEvent.racecardClick)
        }
    }

    private fun refreshRaces() {
        // The spinner is switched off again in onChanged once nextRace emits.
        binding.refreshLayout.setRefreshing(true)
        viewModel.loadNextRace()
    }

    companion object {
        fun newInstance(): NextRaceFragment {
            return NextRaceFragment()
        }
    }
}
