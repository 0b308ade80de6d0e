/*
 * Early entries screen. onCreateView inflates a swipe-to-refresh recycler and gets
 * MeetingsViewModel from a fragment-scoped provider. It attaches a RacecardsAdapter in early-entry
 * mode and observes the meetings LiveData to refill that adapter. Meetings are loaded on first
 * show and again on each pull to refresh. A race tap opens its racecard.
 */
package com.fensabex.app.horseRacingUi.racecards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensabex.android.R
import com.fensabex.app.databinding.SwipeRefreshRecyclerBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.model.Race
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

/**
 * Early entries page: the meetings with early entries, each followed by its races. A race tap opens
 * its racecard; the rows carry no odds.
 */
class SummaryFragment : BaseFragment("EarlyEntries_Racing") {

    private lateinit var viewModel: MeetingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: SwipeRefreshRecyclerBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_early_entries, container, false)
        // Scoped to this fragment, so loaded meetings survive a view rebuild while the fragment
        // lives.
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        )[MeetingsViewModel::class.java]

        // StringPairNoOpCallback fills the adapter's second callback slot with one that does
        // nothing.
        val adapter = RacecardsAdapter(::openRacecard, StringPairNoOpCallback, isEarlyEntry = true)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        // isRefreshing is cleared right after loadMeetings is called, so the spinner stops without
        // waiting for the load to finish.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadMeetings()
            binding.refreshLayout.isRefreshing = false
        }
        viewModel.meetings.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Loads only when meetings has no value yet. A rebuilt view reuses the meetings already
        // held by the view model.
        if (viewModel.meetings.value == null) viewModel.loadMeetings()
        return binding.root
    }

    private fun openRacecard(race: Race) {
        // Needs a context; a detached fragment ignores the tap.
        context?.let { RacecardDetailsActivity.launch(it, race.raceSummaryReference.id, race.date) }
    }

    companion object {
        fun newInstance() = SummaryFragment()
    }
}
