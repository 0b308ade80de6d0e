/*
 * Hosts a pager of racecard days with a matching tab strip and moves to the right tab whenever the
 * view model's selected date changes. onCreateView gets the view model, and onViewCreated builds
 * the day adapter from the view model's race dates, links tabs to the pager, opens the page saved
 * in displayMode, and then starts observing the selected date. selectTab maps each date to a tab
 * index.
 */
package com.fensabex.app.horseRacingUi.racecards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import java.time.LocalDate

class RacecardsTab : BaseFragment("RacecardsSummary_Racing") {

    private lateinit var viewModel: RacecardsViewModel
    private lateinit var racecardsPageAdapter: DayPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity scope lets this view model be shared with other fragments of the same
        // activity. The fragment's own scope is used only when no activity is attached.
        viewModel = activity?.let {
            ViewModelProvider(
                it,
                AppViewModelFactory(FensaBexApp.instance)
            ).get(RacecardsViewModel::class.java)

        } ?: ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        ).get(RacecardsViewModel::class.java)

        return inflater.inflate(R.layout.fragment_racecards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.racecardsDayTabs)
        viewPager = view.findViewById(R.id.fragmentRacecardsViewPager)
        // setupTabs runs after setupWithViewPager, which rebuilds the tabs from the adapter, so
        // its changes apply to the tabs that are actually shown.
        context?.also {
            val raceDates = viewModel.raceDates
            racecardsPageAdapter = DayPagerAdapter(childFragmentManager, raceDates, it)
            viewPager.adapter = racecardsPageAdapter
            tabLayout.setupWithViewPager(viewPager)
            viewPager.currentItem = viewModel.displayMode
            racecardsPageAdapter.setupTabs(tabLayout)
        }
        // Tied to the view lifecycle, so selection stops when the view is destroyed and the latest
        // date is delivered again when the view is recreated.
        viewModel.selectedDateData.observe(
            viewLifecycleOwner,
            { localDate: LocalDate? -> selectTab(localDate) }
        )
    }

    private fun selectTab(localDate: LocalDate?) {
        when {
            // A null date, a past date or today selects tab 1, tomorrow selects tab 2, and a date
            // three days ahead is found by searching the tab titles.
            localDate == null || localDate.isBefore(LocalDate.now()) || localDate == LocalDate.now() -> {
                tabLayout.getTabAt(1)?.select() //Today is index 1
            }
            localDate == LocalDate.now().plusDays(1) -> {
                tabLayout.getTabAt(2)?.select() //Tomorrow is always index 2

            }
            else -> {//For any other day
                val formattedDay = racecardsPageAdapter.formatDayName(localDate)
                // Other dates are matched by title text, which getPageTitle builds from
                // formatDayName plus " Page"; if nothing matches, the current tab stays selected.
                for (i in 2 until racecardsPageAdapter.count) {
                    if (racecardsPageAdapter.getPageTitle(i) == "$formattedDay Page") {
                        tabLayout.getTabAt(i)?.select()
                        break
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = RacecardsTab()
    }
}
