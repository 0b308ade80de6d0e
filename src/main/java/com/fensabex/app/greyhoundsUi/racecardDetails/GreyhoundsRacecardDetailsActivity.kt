/*
 * Shows the racecards of one race day as tabbed pages. The activity is started with a race id and
 * date, either directly or from a parsed deep link, and turns the date into a midnight range for
 * GreyhoundRaceCardViewModel. Once the network is available, the view model loads runners for that
 * range. When its meetings arrive, a dropdown of course names and a pager of race tabs are built
 * for the meeting that holds the selected race. Choosing a course moves the selection to its first
 * race and rebuilds the tabs, and selecting a tab stores its race id in the view model for later
 * resumes.
 */
package com.fensabex.app.greyhoundsUi.racecardDetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.newrelic.agent.android.NewRelic
import com.fensabex.android.R
import com.fensabex.app.TextViewSpinner
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.TabbedPageBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.greyhoundsUi.racesAndResults.FullResultsFragment
import com.fensabex.app.interfaces.StringListener
import com.fensabex.app.model.Meeting
import com.fensabex.app.service.Logger
import com.fensabex.app.system.FensaBexApp
import java.time.LocalDate

class GreyhoundsRacecardDetailsActivity : AuthActivity(R.string.title_activity_racecard) {

    companion object {
        fun start(context: Context, greyhoundRaceId: Int, date: String) {
            val intent = Intent(context, GreyhoundsRacecardDetailsActivity::class.java)
            intent.putExtra("RaceId", greyhoundRaceId)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }

        fun start(context: Context, uri: Uri) {
            val (date, raceId) = parseRaceUri(uri)
            start(context, raceId, date)
        }

        /**
         * Only URIs with exactly six path segments are parsed: index 2 supplies the date string
         * and index 5 the race id. Any other shape, or a segment that is not a date or a number,
         * is reported to NewRelic, and ("", 0) is passed on to start.
         */
        private fun parseRaceUri(uri: Uri): Pair<String, Int> {
            val pathSegments = uri.pathSegments
            // LocalDate.parse expects ISO year-month-day text; runCatching turns its exception
            // into a failed check instead of a crash.
            return if (pathSegments.size == 6 && pathSegments[5].toIntOrNull() != null &&
                runCatching { LocalDate.parse(pathSegments[2]) }.isSuccess
            ) {
                Pair(pathSegments[2], pathSegments[5].toInt())
            } else {
                val message = "Failed to parse greyhounds Uri: $uri"
                NewRelic.recordHandledException(Exception(message))
                Pair("", 0)
            }
        }
    }

    /**
     * Race whose meeting and tab are shown; 0 means none has been chosen yet.
     */
    private var selectedRaceId = 0
    private var selectedDate: String? = null
    /**
     * Start and end of the selected day from midnightRange. It must be set before networkObserver
     * runs, which onResume ensures by calling initSelection first.
     */
    private lateinit var midnightPair: Pair<Long, Long>
    lateinit var viewModel: GreyhoundRaceCardViewModel
    val logger: Logger = FensaBexApp.logger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
            .get(GreyhoundRaceCardViewModel::class.java)

        val binding = DataBindingUtil.setContentView<TabbedPageBinding>(
            this,
            R.layout.activity_racecard_details,
        )
        binding.setViewState(viewModel)
        binding.lifecycleOwner = this
        binding.logoImage.visibility = View.GONE

        // A missing RaceId reads as 0, and a missing date stays null. The empty date that
        // start(context, uri) passes for an unparsed link is left to initSelection.
        intent.extras?.let { extras ->
            selectedRaceId = extras.getInt("RaceId")
            selectedDate = extras.getString("date", null)
            selectedDate?.takeIf { it.isNotEmpty() }?.let {
                midnightPair = FullResultsFragment.factory.midnightRange(
                    LocalDate.parse(it)
                )
            }
        }
    }

    // Each observer is one instance, so observing it again on a later resume adds nothing.
    private val networkObserver = Observer<Boolean> { networkAvailable ->
        if (networkAvailable) {
            // Runs each time the monitor reports the network as available, reloading runners for
            // the selected day's range.
            viewModel.loadRunners(midnightPair.first, midnightPair.second)
        }
    }

    private val meetingsObserver = Observer<List<Meeting>> { list ->
        if (!list.isNullOrEmpty()) {
            setupMeetingDropdown()
            setupPagerAndTabs()
        }
    }

    override fun onResume() {
        super.onResume()

        initSelection()

        // While meetings are not loaded, loading waits on the network. Otherwise the race last
        // chosen in a tab is restored, provided it still belongs to a loaded meeting, so the same
        // race stays selected when the activity is recreated.
        if (viewModel.meetings.value == null) {
            viewModel.networkMonitor.observe(this, networkObserver)
        } else if (viewModel.raceId != 0 && findMeeting(viewModel.raceId) != null) {
            selectedRaceId = viewModel.raceId
        }

        viewModel.meetings.observe(this, meetingsObserver)
    }

    private fun initSelection() {
        // Extras are re-read only when there is no race id and the date is an empty string; a null
        // date does not trigger this.
        if (selectedRaceId == 0 && selectedDate == "") {
            intent.extras
                ?.let { extras ->
                    selectedRaceId = extras.getInt("RaceId")
                    selectedDate = extras.getString("date", "")
                }
        }

        // A null or empty date falls back to today's range.
        midnightPair = selectedDate
            ?.takeIf { it.isNotEmpty() }
            ?.let { FullResultsFragment.factory.midnightRange(LocalDate.parse(it)) }
            ?: FullResultsFragment.factory.midnightRange(LocalDate.now())
    }

    private fun setupMeetingDropdown() {
        val meetings = viewModel.meetings.value ?: return

        val expandArrow: ImageView = findViewById(R.id.chevronDropdown)!!
        val meetingDropdown: TextViewSpinner = findViewById(R.id.meetingDropdownSpinner)!!

        // With a single meeting there is nothing to choose, so the arrow is hidden and
        // dropdownOnClick is turned off.
        if (meetings.size == 1) {
            expandArrow.visibility = View.GONE
            meetingDropdown.dropdownOnClick = false
        }

        // Null when the selected race is in no loaded meeting, so setText receives null.
        val selectedCourse = findMeeting(selectedRaceId)?.meetingSummary?.course?.name
        meetingDropdown.setOptions(meetings.map { it.meetingSummary.course.name })
        meetingDropdown.setText(selectedCourse)
        expandArrow.setOnClickListener {
            meetingDropdown.showDropdown(meetingDropdown)
        }
        meetingDropdown.dropdownListener = object : StringListener {
            override fun onStringSelected(value: String) {
                logger.logDebug(
                    "RacecardDetailsFragment",
                    "Selected meeting $value to show racecards"
                )
                // Matches by course name, so if two meetings share a course the first one wins,
                // and the selection jumps to that meeting's first race.
                val selected = meetings.first { it.meetingSummary.course.name == value }
                selectedRaceId = selected.races.first().raceSummaryReference.id
                buildRaceTabs()
            }
        }
    }

    private fun findMeeting(raceId: Int): Meeting? {
        val meetings = viewModel.meetings.value ?: return null
        // Returns the first meeting whose races include raceId, or null when meetings are not
        // loaded or none contains it.
        return meetings.firstOrNull { meeting ->
            meeting.races.any { it.raceSummaryReference.id == raceId }
        }
    }

    inner class GreyhoundRacePagerAdapter(fragmentManager: FragmentManager) :
            com.fensabex.app.horseRacingUi.shared.RacePagerAdapter<GreyhoundRaceCardFragment>(fragmentManager) {
        override fun createFragment(raceId: Int) = createRacecardFragment(raceId)
    }

    private lateinit var racePagerAdapter: com.fensabex.app.horseRacingUi.shared.RacePagerAdapter<GreyhoundRaceCardFragment>
    private lateinit var racePager: ViewPager
    private lateinit var raceSelectionTabs: TabLayout

    private fun setupPagerAndTabs() {
        racePagerAdapter = GreyhoundRacePagerAdapter(supportFragmentManager)
        racePager = findViewById(R.id.racecardDetailsPager)!!
        raceSelectionTabs = findViewById(R.id.racecardsTabs)!!

        racePager.adapter = racePagerAdapter
        // Both listener sets are cleared first because this runs on every non-empty meetings
        // update; otherwise duplicate listeners would stack and sync pager and tabs more than
        // once.
        racePager.clearOnPageChangeListeners()
        raceSelectionTabs.clearOnTabSelectedListeners()
        racePager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(raceSelectionTabs))
        raceSelectionTabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(racePager))
        raceSelectionTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tags hold the race ids set in buildRaceTabs; a null tab or tag becomes "null",
                // fails toIntOrNull and is ignored.
                tab?.tag.toString().toIntOrNull()?.let { viewModel.raceId = it }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        buildRaceTabs()
    }

    private fun buildRaceTabs() {
        val allIds = collectRaceIds()
        // When updateRaceIds returns false, the existing tabs are kept and nothing is rebuilt.
        if (!racePagerAdapter.updateRaceIds(allIds)) return

        raceSelectionTabs.removeAllTabs()
        // Tabs follow the race order of the meeting holding selectedRaceId and are labelled by UK
        // time. The tab matching selectedRaceId is selected, which also runs the tab listener that
        // stores its id in viewModel.raceId.
        findMeeting(selectedRaceId)?.races?.forEach { race ->
            val tab = raceSelectionTabs.newTab().setText(race.formatTimeToUkTime())
            tab.tag = race.raceSummaryReference.id
            raceSelectionTabs.addTab(tab)
            if (race.raceSummaryReference.id == selectedRaceId)
                tab.select()
        }
    }

    private fun collectRaceIds(): List<Int> {
        // Empty when no meeting contains the selected race.
        return findMeeting(selectedRaceId)?.races?.map { it.raceSummaryReference.id } ?: ArrayList()
    }

    fun createRacecardFragment(raceId: Int) = GreyhoundRaceCardFragment.newInstance(raceId)
}
