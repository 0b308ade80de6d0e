/*
 * Shows the racing results for one date, taken from the arguments, as a list fed by
 * FullResultsViewModel. The view model is scoped to this fragment, and its visibleRows LiveData
 * drives the adapter. A load starts here only when no rows exist yet, or on pull-to-refresh.
 * Tapping a race opens the result details screen or the replay hub for that race's summary id and
 * date, and logs an analytics event.
 */
package com.fensabex.app.horseRacingUi.fullResults

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.FullResultsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.fullResultReplayHub.FullResultReplayHubActivity
import com.fensabex.app.model.Race
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import java.time.LocalDate

class FullResultsPageFragment : BaseFragment("FullResultsPage_Racing") {

    private var _binding: FullResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it after the view is destroyed
     * throws.
     */
    private val binding: FullResultsBinding get() = _binding!!
    private lateinit var viewModel: FullResultsViewModel

    /**
     * Stays null if the arguments hold no LocalDate, and then nothing is ever loaded.
     */
    private var selectedDate: LocalDate? = null

    private lateinit var resultsRecyclerView: RecyclerView

    private lateinit var fullResultsAdapter: FullResultsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate<FullResultsBinding>(
            inflater,
            R.layout.fragment_full_results_page,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        val viewModelFactory = AppViewModelFactory(FensaBexApp.instance)
        // Scoped to this fragment, so the same instance and its loaded rows survive configuration
        // changes while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FullResultsViewModel::class.java)
        binding.setFullResults(viewModel)

        arguments?.let { args ->
            selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(KEY_DATE, LocalDate::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(KEY_DATE) as? LocalDate
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultsRecyclerView = view.findViewById<RecyclerView>(R.id.fullResultRecyclerViewView)

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared straight after the load is started, not when it finishes.
            selectedDate?.let { viewModel.loadResults(it) }
            binding.refreshLayout.isRefreshing = false
        }

        fullResultsAdapter = FullResultsAdapter({
            openResultDetails(it)
        }, {
            openReplayHub(it)
        })
        resultsRecyclerView.adapter = fullResultsAdapter
        resultsRecyclerView.layoutManager = LinearLayoutManager(context)

        // Skips loading when the view model already holds rows, for example after the view is
        // recreated on rotation.
        if (viewModel.visibleRows.value == null) {
            selectedDate?.let { viewModel.loadResults(it) }
        }

        // Observed with the view lifecycle, so the observer is removed in onDestroyView and added
        // again with the next view.
        viewModel.visibleRows.observe(viewLifecycleOwner) { visibleList ->
            fullResultsAdapter.updateItems(visibleList)
        }

        binding.showAllSwitch.setOnClickListener {
            // The click arrives after the switch has toggled, so only turning it on is logged.
            if (binding.showAllSwitch.isChecked) {
                viewModel.eventManager.logEvent(AppsFlyerEvent.showResultsToggle)
            }
        }
    }

    private fun openResultDetails(race: Race) {
        // context is null once the fragment is detached. In that case the tap is ignored and
        // nothing is logged.
        context?.let {
            FullResultDetailsActivity.start(it, race.raceSummaryReference.id, race.date)
            viewModel.eventManager.logEvent(AppsFlyerEvent.fullResultClick)
        }
    }

    private fun openReplayHub(race: Race) {
        context?.let {
            FullResultReplayHubActivity.start(it, race.raceSummaryReference.id, race.date)
            viewModel.eventManager.logEvent(AppsFlyerEvent.replayHubClick)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Empties the outgoing bundle, so the fragment adds nothing of its own to the saved state.
        // The date still comes back from the arguments.
        outState.clear()
    }

    companion object Factory {
        private const val KEY_DATE = "date"
        /**
         * The date goes into the arguments rather than a field, so it is restored when the system
         * recreates the fragment.
         */
        fun newInstance(date: LocalDate): FullResultsPageFragment {
            val fragment = FullResultsPageFragment()
            return fragment.apply {
                val args = Bundle()
                args.putSerializable(KEY_DATE, date)
                fragment.arguments = args
            }
        }
    }
}
