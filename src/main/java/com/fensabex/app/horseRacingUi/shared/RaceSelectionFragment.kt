/*
 * Base activity that lets the user choose a meeting from a dropdown and a race from tabs above a
 * ViewPager of per-race fragments. The SummaryViewModel's meetings LiveData drives setup: each
 * non-empty list configures the dropdown and the pager. selectedRaceId decides which meeting's
 * races fill the pager and the tabs. Tab selection writes viewModel.raceId, which onCreate reuses
 * when the view model already holds meetings. Subclasses supply the views, the page fragments, the
 * share rule and initViews, which runs before meetings are loaded.
 */
package com.fensabex.app.horseRacingUi.shared

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.TextViewSpinner
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.interfaces.StringListener
import com.fensabex.app.model.Meeting
import com.fensabex.app.service.ShareHelper
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.system.FensaBexApp

abstract class RaceSelectionFragment<T : Fragment>(titleId: Int? = null) :
    AuthActivity(titleId) {

    companion object {}

    lateinit var viewModel: SummaryViewModel
    val logger = FensaBexApp.logger
    private lateinit var racePagerAdapter: RacePagerAdapter<T>
    private lateinit var racePager: ViewPager
    private lateinit var raceSelectionTabs: TabLayout
    /**
     * Both values are passed to loadMeetings in onCreate after initViews has run, so subclasses
     * can set them there.
     */
    var shareUrl = ""
    var selectedRaceId = 0

    /**
     * Recomputed on each read as the ids of every race in the meeting that contains
     * selectedRaceId, in that meeting's order. It is empty when meetings aren't loaded or no
     * meeting has that id.
     */
    private val raceIds: List<Int>
        get() = findMeetingByRaceId(selectedRaceId)?.races?.map { it.raceSummaryReference.id }
            ?.toMutableList() ?: mutableListOf()

    abstract fun canShare(): Boolean

    abstract fun createRaceFragment(raceId: Int): T

    abstract fun initViews()

    private fun onDropdownClicked(
        meetingDropDownSpinner: TextViewSpinner,
        view: View
    ) {
        meetingDropDownSpinner.showDropdown(meetingDropDownSpinner)
        viewModel.trackMeetingDropdown()
    }

    private fun onMeetingsChanged(meetings: List<Meeting>?) {
        // A null or empty list is ignored, so the current dropdown and pager stay as they are.
        meetings?.takeUnless { it.isEmpty() }?.run {
            setupMeetingDropdown()
            setupRacePager()
        }
    }

    private fun onShareClicked(view: View) {
        ShareHelper.share(
            this,
            viewModel.buildShareUrl(shareUrl, canShare())
        )
        viewModel.eventManager.logEvent(AppsFlyerEvent.share)
    }

    private fun findMeetingByRaceId(raceId: Int): Meeting? {
        // Returns the first meeting with a race whose id matches, or null when meetings aren't
        // loaded or none matches.
        viewModel.meetings.value?.let { meetings ->
            return meetings.firstOrNull { meeting ->
                meeting.races.any { race ->
                    race.raceSummaryReference.id == raceId
                }
            }
        } ?: return null
    }

    private fun setupMeetingDropdown() {
        viewModel.meetings.value?.let { meetings ->
            findViewById<ImageView>(R.id.chevronDropdown).let { chevronDropdown ->
                findViewById<TextViewSpinner>(R.id.meetingDropdownSpinner).let { meetingDropDownSpinner ->

                    if (meetings.size == 1) {
                        chevronDropdown.visibility = View.GONE
                        meetingDropDownSpinner.dropdownOnClick = false
                    }

                    meetingDropDownSpinner.setOptions(
                        meetings.map { it.meetingSummary.course.name })
                    // Receives null when no meeting contains selectedRaceId.
                    meetingDropDownSpinner.setText(findMeetingByRaceId(selectedRaceId)?.meetingSummary?.course?.name)
                    chevronDropdown.setOnClickListener { onDropdownClicked(meetingDropDownSpinner, it) }

                    meetingDropDownSpinner.dropdownListener = object : StringListener {
                        override fun onStringSelected(value: String) {
                            logger.logDebug(
                                "RacecardDetailsFragment",
                                "Selected meeting $value to show racecards"
                            )

                            // Choosing a meeting selects its first race, and the first meeting
                            // with that course name wins. first() throws when no name matches or
                            // the meeting has no races.
                            selectedRaceId = meetings.first { meeting ->
                                meeting.meetingSummary.course.name == value
                            }.races.first().raceSummaryReference.id

                            updateRaceTabs()
                        }
                    }
                }
            }
        }
    }

    private fun setupRacePager() {
        // Listeners are attached only on the first call; later meeting updates just refresh the
        // tabs.
        if (::racePagerAdapter.isInitialized) {
            updateRaceTabs()
            return
        }
        racePagerAdapter = RaceFragmentAdapter(supportFragmentManager)
        racePager = racePagerView
        raceSelectionTabs = raceTabsView
        racePager.run {
            if (adapter == null) {
                adapter = racePagerAdapter
            } else {
                racePagerAdapter.updateRaceIds(raceIds)
            }
            // These two listeners link both ways: a swipe selects the matching tab, and a tab tap
            // moves the pager.
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(raceSelectionTabs))
        }
        raceSelectionTabs.run {
            addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(racePager))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab, or a tag that doesn't parse as an integer, leaves
                    // viewModel.raceId unchanged.
                    tab?.run {
                        // The tab tag carries the race id assigned in updateRaceTabs, so the view
                        // model learns which race is showing.
                        viewModel.raceId = tag.toString().toIntOrNull() ?: return
                        Unit
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
        }
        updateRaceTabs()
    }

    private fun updateRaceTabs() {
        // The tabs are rebuilt only when the pager's race ids actually changed; otherwise the
        // existing tabs and their selection are kept.
        if (racePagerAdapter.updateRaceIds(raceIds)) {
            raceSelectionTabs.removeAllTabs()
            findMeetingByRaceId(selectedRaceId)?.run {
                for (race in races) {
                    raceSelectionTabs.newTab().setText(race.formatTimeToUkTime()).apply {
                        // onTabSelected reads this id back, so it stays in step with
                        // viewModel.raceId.
                        tag = race.raceSummaryReference.id
                        raceSelectionTabs.addTab(this)
                        // Selecting the tab triggers the tab listeners, which move the pager and
                        // set viewModel.raceId. If no race matches, TabLayout has already selected
                        // the first tab it added.
                        if (race.raceSummaryReference.id == selectedRaceId) {
                            select()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        )[SummaryViewModel::class.java]
        initViews()

        // On first creation the meetings are loaded. If the view model survived a recreation, the
        // last viewed race is restored, but only when it is non-zero and still present in the
        // loaded meetings.
        if (viewModel.meetings.value == null) {
            viewModel.loadMeetings(shareUrl, selectedRaceId)
        } else {
            val raceId = viewModel.raceId
            if (raceId != 0 && findMeetingByRaceId(raceId) != null) {
                selectedRaceId = raceId
            }
        }
        // The observer is added after selectedRaceId is settled, and LiveData delivers any
        // existing list to it, which rebuilds the dropdown and the pager.
        viewModel.meetings.observe(this, ::onMeetingsChanged)
    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on every resume, replacing the previous one.
        shareButton.setOnClickListener(::onShareClicked)
    }

    abstract val shareButton: ImageView
    abstract val racePagerView: ViewPager
    abstract val raceTabsView: TabLayout

    /**
     * Declared inner so it can reach the outer activity's createRaceFragment.
     */
    private inner class RaceFragmentAdapter(fragmentManager: FragmentManager) :
        RacePagerAdapter<T>(fragmentManager) {
        override fun createFragment(raceId: Int) = createRaceFragment(raceId)
    }
}
