/*
 * Shows the greyhound meetings for one day as an expandable list of races. The date arrives in the
 * arguments bundle and is read in onCreateView. In onViewCreated it becomes a UTC
 * midnight-to-midnight millisecond range, which ResultsViewModel.loadMeetings fetches. Results
 * come back through the meetings LiveData, which this fragment observes in onChanged to rebuild
 * the adapter's groups. Pull-to-refresh repeats the same range request, and tapping a race opens
 * its racecard activity.
 */
package com.fensabex.app.greyhoundsUi.racesAndResults

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.RacesAndResultsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundsRacecardDetailsActivity
import com.fensabex.app.greyhoundsUi.shared.MeetingRacesAdapter
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.Race
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import com.fensabex.app.ui.shared.UiHandler
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * A fragment showing race results
 */
class FullResultsFragment : BaseFragment("FullResultsPage_Greyhounds"), Observer<List<Meeting>?> {

    class FullResultsFactory {
        /**
         * Returns the start of the given day at UTC midnight and the start of the next day, both
         * as epoch milliseconds; UTC has no offset changes, so the two values are always
         * 86,400,000 apart.
         */
        fun midnightRange(localDate: LocalDate): Pair<Long, Long> {
            val dayStart = LocalDateTime.of(localDate, LocalTime.MIDNIGHT).atZone(UTC_ZONE)
            return Pair(dayStart.toInstant().toEpochMilli(), dayStart.plusDays(1).toInstant().toEpochMilli())
        }

        fun newInstance(date: LocalDate): FullResultsFragment {
            val fragment = FullResultsFragment()
            val args = Bundle()
            // Stored under the key "date", which onCreateView reads back.
            args.putSerializable("date", date)
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        val factory = FullResultsFactory()

        private val UTC_ZONE = ZoneId.of("UTC")
    }

    private var binding: RacesAndResultsBinding? = null
    private lateinit var viewModel: ResultsViewModel
    private var selectedDate: LocalDate? = null

    private lateinit var expandableRecyclerView: RecyclerView
    private lateinit var fullResultsAdapter: MeetingRacesAdapter

    private lateinit var midnightPair: Pair<Long, Long>

    /**
     * Non-null accessor for binding; it throws if used before onCreateView or after onDestroyView.
     */
    private val binder: RacesAndResultsBinding get() = binding!!

    private val uiRunner = UiHandler(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_greyhounds_races_and_results_page, container, false)
        binder.lifecycleOwner = viewLifecycleOwner
        viewModel = ViewModelProvider(this,
            AppViewModelFactory(FensaBexApp.instance)).get(ResultsViewModel::class.java)
        binder.setViewModel(viewModel)

        val args = arguments
        if(args != null) {
            // From API 33 the typed getSerializable is used; below that, the untyped value is cast
            // with as?, leaving selectedDate null if it is not a LocalDate.
            selectedDate = if (Build.VERSION.SDK_INT >= 33)
                args.getSerializable("date", LocalDate::class.java)
            else
                args.getSerializable("date") as? LocalDate
        }

        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once its view is gone; binder must not
        // be read after this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandableRecyclerView = view.findViewById(R.id.fullResultRecyclerViewView)!!

        // Observing on the view lifecycle removes this observer when the view is destroyed, so a
        // recreated view registers once again.
        viewModel.meetings.observe(viewLifecycleOwner, this)

        selectedDate?.also {
            midnightPair = factory.midnightRange(it)
        }

        // The ViewModel outlives view recreation, so meetings already loaded are reused instead of
        // fetched again.
        if(viewModel.meetings.value == null) {
            viewModel.loadMeetings(midnightPair.first, midnightPair.second)
        }

        binder.refreshLayout.setOnRefreshListener {
            reloadData()
        }

        val list = ArrayList<MeetingRacesAdapter.MeetingItem>()
        fullResultsAdapter = MeetingRacesAdapter(list, view.context) { race ->
            openRacecard(race)
        }
        expandableRecyclerView.adapter = fullResultsAdapter

        fullResultsAdapter.setAllExpanded(true)
    }

    override fun onChanged(value: List<Meeting>?) {
        if(context != null) {
            // The spinner stops on every update, including a null one.
            binder.refreshLayout.isRefreshing = false
            if (value != null && view != null) {
                uiRunner.post {
                    // Posted through uiRunner; every group is cleared and one is added per
                    // meeting, so the list shows only the latest value.
                    fullResultsAdapter.clearGroups()

                    for (meeting in value) {
                        fullResultsAdapter.addGroup(MeetingRacesAdapter.MeetingItem(meeting), true)
                    }
                }
            }
        }
    }

    // clears the state instead of saving it
    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }

    private fun reloadData() {
        viewModel.loadMeetings(midnightPair.first, midnightPair.second)
    }

    private fun openRacecard(race: Race) {
        context?.let {
            GreyhoundsRacecardDetailsActivity.start(it, race.raceSummaryReference.id, race.date)
        }
    }
}
