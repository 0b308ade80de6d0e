/*
 * Shows a single race's racecard: a pull-to-refresh screen of runners, non-runners, previous
 * winners, prizes and a lazily inflated verdict section, all fed by LiveData on a
 * SingleRaceViewModel. onCreateView must run first, because it creates the binding and view model
 * that onViewCreated, onResume and onChanged rely on. The view model then loads the race, and each
 * list redraws when its LiveData emits. Taps on horses, jockeys, trainers and past results open
 * profile or result activities. Odds taps go through placeBet, which uses the betting permission
 * and external reference captured from earlier emissions.
 */
package com.fensabex.app.horseRacingUi.racecardDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.TextViewSpinner
import com.fensabex.app.databinding.PreviousWinnerBinding
import com.fensabex.app.databinding.SingleRaceBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileActivity
import com.fensabex.app.horseRacingUi.shared.singleRace.NonRunnerAdapter
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceFragment
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileActivity
import com.fensabex.app.interfaces.StringListener
import com.fensabex.app.model.PreviousWinner
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.Ride
import com.fensabex.app.system.FensaBexApp

/**
 * Passes "Racecard_Racing" to the base class and registers itself as the observer of raceDetails,
 * so onChanged runs on each race emission.
 */
class RacecardDetailsFragment: SingleRaceFragment<RaceDetails>("Racecard_Racing") {

    private val bettingHelper = FensaBexApp.instance.externalLinkHelper

    /**
     * Nullable because onDestroyView clears it; getBinding() asserts it is set, so any use after
     * the view is destroyed throws.
     */
    private var binding: SingleRaceBinding? = null
    private lateinit var viewModel: SingleRaceViewModel
    /** External reference of the race, passed along when placing a bet. */
    private var externalReferenceId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_racecard, container, false)
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        )
            .get(SingleRaceViewModel::class.java)

        getBinding().setSingleRace(viewModel)
        getBinding().lifecycleOwner = viewLifecycleOwner

        // Pull-to-refresh reloads the race, and onChanged stops the spinner when fresh non-null
        // details arrive.
        getBinding().refreshLayout.setOnRefreshListener {
            viewModel.loadRaceWithTimeformStars(getRaceId())
        }

        // Betting is allowed when the key list is null or contains "bet". For example, ["bet"]
        // allows it, while an empty list blocks it, and placeBet then shows a toast instead.
        viewModel.authStateManager.canLinkTo.observe(viewLifecycleOwner, Observer<List<String>> { capiKeys ->
            viewModel.isBettingAllowed = capiKeys == null || capiKeys.contains("bet")
        })

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive; later getBinding()
        // calls would throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Loads only when no race is held yet, so coming back to the screen reuses loaded data; a
        // fresh fetch otherwise needs the pull gesture.
        if (viewModel.raceDetails.value == null) {
            viewModel.loadRaceWithTimeformStars(getRaceId())
        }
    }

    private fun getBinding() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.raceDetails.observe(viewLifecycleOwner, this)

        // Horse, trainer and jockey taps route to the profile openers below, previous-result taps
        // open full results, and odds taps go through placeBet.
        val adapter = RideAdapter(::openHorseProfile, ::openTrainerProfile, ::openJockeyProfile,oddsClickedListener = ::placeBet,previousResultClickLister = ::openFullResults)
        val ridesList = getBinding().resultsList
        ridesList.layoutManager = LinearLayoutManager(ridesList.context)
        ridesList.adapter = adapter
        ridesList.addItemDecoration(DividerItemDecoration(ridesList.context, DividerItemDecoration.VERTICAL))
        viewModel.sortedRunners.observe(viewLifecycleOwner, Observer<List<Ride>> { runners ->
            adapter.submitList(runners)
        })

        val nonRunnerAdapter = NonRunnerAdapter()
        val nonRunnerList = getBinding().runnersList
        nonRunnerList.layoutManager = LinearLayoutManager(nonRunnerList.context)
        nonRunnerList.adapter = nonRunnerAdapter
        viewModel.nonRunnerRides.observe(viewLifecycleOwner, Observer<List<Ride>> { runners ->
            nonRunnerAdapter.submitList(runners)
        })
        viewModel.previousWinners.observe(viewLifecycleOwner, Observer<List<PreviousWinner>> { previousWinners ->
            showPreviousWinners(previousWinners)
        })

        // The verdict views exist only once the stub inflates, so their observers are attached
        // inside this listener rather than alongside the others.
        getBinding().verdictStub.setOnInflateListener {
                stub, inflate ->
            viewModel.raceDetails.observe(viewLifecycleOwner, Observer<RaceDetails> { raceDetails ->
                val verdictTextView= inflate.findViewById<TextView>(R.id.verdictTextView)
                // Takes the current raceDetails value; if the race, its summary or its verdict is
                // null, the text shows empty.
                verdictTextView.text=viewModel.raceDetails.value?.raceSummary?.verdict
            })

            val verdictRunnersList = inflate.findViewById(R.id.verdictRides) as RecyclerView
            val verdictRunnersAdapter = OddsAdapter(oddsClickedListener = ::placeBet)

            verdictRunnersList.layoutManager = LinearLayoutManager(verdictRunnersList.context)
            verdictRunnersList.adapter = verdictRunnersAdapter
            viewModel.ratedRides.observe(viewLifecycleOwner, Observer<List<Ride>> { verdictRunners ->
                verdictRunnersAdapter.submitList(verdictRunners)
            })
        }

        val spinner: TextViewSpinner = getBinding().spinner
        spinner.setOptions(SortOption.getDisplayNames())
        spinner.dropdownListener = object: StringListener {
            override fun onStringSelected(string: String) {
                // An unknown display name falls back to CLOTH_NUMBER. The choice is saved in the
                // view model, and the sortOrder observer below writes the chosen name back into
                // the spinner.
                val sortOption = SortOption.fromDisplayName(string) ?: SortOption.CLOTH_NUMBER
                viewModel.saveSortOption(sortOption)
            }
        }

        viewModel.sortOrder.observe(viewLifecycleOwner, Observer<SortOption> { sortOption ->
            getBinding().spinner.setText(sortOption.displayName)
        })
    }

    override fun onChanged(raceDetails: RaceDetails?) {
        // Ignores null emissions and any that arrive while no view exists, since getBinding()
        // would throw then.
        if (raceDetails != null && view != null) {
            getBinding().refreshLayout.isRefreshing = false
            viewModel.isRefreshing.value = true


            val externalReferences = raceDetails.raceSummary.raceSummaryReference.externalReference
            // Keeps only the first external reference's value, or null if there are none; placeBet
            // passes it on when opening a bet.
            externalReferenceId = externalReferences?.firstOrNull()?.value


            val prizeList = raceDetails.prizes?.prizeList
            // Prizes are drawn only when a prize list is present; otherwise nothing is redrawn for
            // this emission.
            if (prizeList != null) {
                populatePrizes(getBinding().root, prizeList)
            }
        }
    }

    private fun placeBet(runnerNumber: String?) {
        // The permission flag is set by the canLinkTo observer; the runner number, the race's
        // external reference and the odds link go to the helper together.
        if (viewModel.isBettingAllowed)
            bettingHelper.openBet(runnerNumber, externalReferenceId, viewModel.racecardOddsLink())
        else
            Toast.makeText(context, R.string.cooling_off_period, Toast.LENGTH_SHORT).show()
    }

    private fun openHorseProfile(horseId: Int?) {
        // Does nothing for a null id or when the fragment has no context, for example after it is
        // detached.
        horseId?.let {
            context?.let {
                HorseProfileActivity.start(it, horseId)
            }
        }
    }

    private fun openFullResults(horseId: Int,date: String) {
        // Needs an attached context; without one the tap is dropped.
        context?.let {
            FullResultDetailsActivity.start(it, horseId, date)
        }
    }

    private fun openJockeyProfile(jockeyId: Int?) {
        jockeyId?.let {
            context?.let {
                JockeyProfileActivity.start(it, jockeyId)
            }
        }
    }

    private fun openTrainerProfile(trainerId: Int?) {
        trainerId?.let {
            context?.let {
                TrainerProfileActivity.start(it, trainerId)
            }
        }
    }

    private fun showPreviousWinners(winners: List<PreviousWinner>) {
        // Clears the old cards first, so each emission rebuilds the section instead of appending
        // duplicates.
        getBinding().previousWinnersLayout.removeAllViews()
        for (previousWinner in winners) {
            val binding = DataBindingUtil.inflate<PreviousWinnerBinding>(LayoutInflater.from(requireContext()), R.layout.last_winner_card, getBinding().previousWinnersLayout, false)
            binding.setPreviousWinner(previousWinner)
            binding.winnerNameText.setOnClickListener { onPreviousWinnerHorseClick(previousWinner, it) }
            binding.jockeyText.setOnClickListener { onPreviousWinnerJockeyClick(previousWinner, it) }
            // The trainer name is clickable only when the trainer has a reference; its id is
            // captured when the card is built.
            previousWinner.trainer.personReference?.let { reference ->
                val trainerId = reference.id
                binding.trainerText.setOnClickListener { onPreviousWinnerTrainerClick(trainerId,it) }
            }
            getBinding().previousWinnersLayout.addView(binding.root)
        }
    }

    private fun onPreviousWinnerHorseClick(previousWinner: PreviousWinner, view: View) {
        // The view argument is unused; a missing horse reference passes null, which
        // openHorseProfile ignores.
        openHorseProfile(previousWinner.horse.horseReference?.id)
    }

    private fun onPreviousWinnerJockeyClick(previousWinner: PreviousWinner, view: View) {
        // A missing jockey reference yields null, and openJockeyProfile then does nothing.
        openJockeyProfile(previousWinner.jockey.personReference?.id)
    }
    private fun onPreviousWinnerTrainerClick(trainerId: Int, view: View) {
        openTrainerProfile(trainerId)
    }
    companion object {

        /**
         * A null raceId leaves the "raceId" key out, but an empty Bundle is still attached as the
         * arguments.
         */
        fun newInstance(raceId: Int?): RacecardDetailsFragment {
            val fragment = RacecardDetailsFragment()
            val args = Bundle()
            if (raceId != null) {
                args.putInt("raceId", raceId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
