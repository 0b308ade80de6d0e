/*
 * Shows a pager of day pages with a matching strip of day tabs and a hidden calendar, and keeps
 * all three in step. Picking a calendar date, a tab or a date in the shared CalendarViewModel
 * moves the pager, and each page change then updates the calendar and the selected tab. Subclasses
 * supply the page source. Page positions rise towards later days, with today's page at
 * todayPosition. With showPastOnly the tabs cover the last seven days; otherwise they cover the
 * fourteen days from a week ago to six days ahead.
 */
package com.fensabex.app.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.CalendarView
import com.fensabex.app.adapters.DatePagerSource
import com.fensabex.app.databinding.CalendarTabsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * showPastOnly also limits the calendar, clamps future dates to today and changes the tab
 * arithmetic in selectTab and scrollToTab.
 */
abstract class DayPickerFragment(
    fragmentName: String,
    private val showPastOnly: Boolean = true
) : BaseFragment(fragmentName) {
    companion object {}

    private lateinit var viewModel: CalendarViewModel

    private lateinit var dayTabAdapter: DatePagerSource
    private var _binding: CalendarTabsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Mirrors whether calendarView is shown; only toggleCalendarVisibility and setupListeners
     * change it.
     */
    private var calendarVisible = false

    /**
     * Called on each onCreateView, so the page layout comes entirely from the subclass.
     */
    abstract fun createAdapter(childFragmentManager: FragmentManager): DatePagerSource

    /** Offsets count days back from today's page, so page 0's offset is today's position. */
    private val todayPosition get() = dayTabAdapter.getPageOffset(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoping to the activity when attached shares the selected date with other fragments of
        // that activity; without an activity the model lives with this fragment.
        viewModel = activity?.let {
            ViewModelProvider(it, AppViewModelFactory(FensaBexApp.instance))
                .get(CalendarViewModel::class.java)
        } ?: ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
            .get(CalendarViewModel::class.java)

        // Must run before todayPosition is read below, since that getter reads this adapter.
        dayTabAdapter = createAdapter(childFragmentManager)

        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_day_picker_pager, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewPager.adapter = dayTabAdapter.getPagerAdapter()
        // default to current date
        binding.viewPager.currentItem = todayPosition
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        setupTabs()

        // Tied to the view lifecycle, so the observer is dropped with the view; LiveData hands
        // over a date that is already set once the view becomes active, so a recreated view
        // scrolls back to it.
        viewModel.selectedDate.observe(viewLifecycleOwner) {
            onSelectedDateChanged(it)
        }
    }

    private fun createDayView(date: LocalDate, root: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.day_picker_tab_item, root, false)

        val dayText = view.findViewById<TextView>(R.id.dayText)
        val dateText = view.findViewById<TextView>(R.id.dateText)

        dayText.text = formatDayLabel(date)
        dateText.text = formatDateLabel(date)

        return view
    }

    /**
     * Gives the day of the month without padding, then the short month name.
     */
    private fun formatDateLabel(date: LocalDate): String =
        date.format(DateTimeFormatter.ofPattern("d MMM"))

    /**
     * Returns null when the fragment has no context; otherwise returns the short day name in the
     * default locale.
     */
    private fun formatDayLabel(date: LocalDate): String? =
        if (date == LocalDate.now()) {
            context?.getString(R.string.today)
        } else {
            date.format(DateTimeFormatter.ofPattern("EE"))
        }

    private fun setupListeners() {
        val calendarView = binding.calendarView

        calendarView.showPastOnly = showPastOnly

        // A calendar pick moves the pager and closes the calendar; the page listener below then
        // moves the tab.
        calendarView.setOnDateChangedListener(object : CalendarView.DateChangedListener {
            override fun onDateChanged(calendar: LocalDate) {
                val dayOffset = calculateDayOffset(calendar)
                // Three days ago gives offset 3, which is three pages before today's.
                binding.viewPager.currentItem = todayPosition - dayOffset
                toggleCalendarVisibility()
            }
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Every page change, whether by tab, calendar or shared date, pushes its date back
            // into the calendar and selects the matching tab.
            override fun onPageSelected(position: Int) {
                val date = dayTabAdapter.getDate(position)

                calendarView.setCalendarDate(date)

                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // This starts hidden, and calendarVisible is reset to match.
        calendarVisible = false
        calendarView.visibility = View.GONE
        binding.headerImage.setOnClickListener {
            onCalendarButtonClick(it)
        }
    }

    private fun onCalendarButtonClick(view:View){
        toggleCalendarVisibility()
        // Checked after the toggle, so only opening the calendar logs the event.
        if (calendarVisible) {
            viewModel.trackCalendarOpen()
        }
    }

    private fun buildDateRange(): List<LocalDate> {
        val dates = mutableListOf<LocalDate>()

        // Seven days ending today, so today's tab is index 6.
        if (showPastOnly) {
            var date = LocalDate.now().minusDays(6)
            repeat(7) {
                dates.add(date)
                date = date.plusDays(1)
            }
        } else {
            // Fourteen days from a week ago to six days ahead, so today's tab is index 7.
            var date = LocalDate.now().plusDays(-1 * 7L)
            repeat(14) {
                dates.add(date)
                date = date.plusDays(1)
            }
        }

        return dates
    }

    private fun setupTabs() {
        val layout = binding.tabLayout

        addTabs(layout, buildDateRange())
    }

    private fun addTabs(layout: TabLayout, dates: List<LocalDate>) {
        dates.forEach {
            val tab = layout.newTab()
            tab.customView = createDayView(it, layout)
            layout.addTab(tab)
        }

        // scroll to and select the shown day's tab (today's at first) after every layout change
        layout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            selectTab(binding.viewPager.currentItem)
        }

        // Reselection also scrolls; selectTab reselecting the shown tab lands here again and sets
        // the same page.
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                scrollToTab(p0)
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                scrollToTab(p0)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {}
        })
    }

    private fun selectTab(position: Int) {
        val tabLayout = binding.tabLayout

        val pageOffset = dayTabAdapter.getPageOffset(position)

        // With showPastOnly there are 7 tabs, so offset 0 gives tab 6 (today) and offset 2 gives
        // tab 4. Otherwise there are 14 tabs, so offset 0 gives tab 7 and offset -3, three days
        // ahead, gives tab 10.
        val daysOffset = if (showPastOnly) 1 else 7
        val requestedTab = tabLayout.getTabAt(tabLayout.tabCount - pageOffset - daysOffset)

        if (requestedTab != null) {
            tabLayout.selectTab(requestedTab)
        } else {
            val prevIndex = tabLayout.selectedTabPosition
            val view = tabLayout.getTabAt(prevIndex)?.customView
            view?.isSelected = false
        }
    }

    private fun scrollToDate(date: LocalDate) {
        val scrollPosition = calculateDayOffset(date)

        binding.viewPager.currentItem = todayPosition - scrollPosition
    }

    private fun toggleCalendarVisibility() {
        calendarVisible = !calendarVisible

        if (calendarVisible) {
            binding.calendarView.visibility = View.VISIBLE
        } else {
            binding.calendarView.visibility = View.GONE
        }
    }

    private fun calculateDayOffset(date : LocalDate): Int {
        // Positive for past dates: three days ago gives 3, and three days ahead gives -3.
        val days = ChronoUnit.DAYS.between(date, LocalDate.now())

        // With showPastOnly, today and future dates fall back to today's page.
        if (days <= 0 && showPastOnly) {
            return 0
        }

        // Dates older than the first page also fall back to today's page.
        if (days > todayPosition) {
            return 0
        }

        // Without showPastOnly a future date stays negative, so callers move past today's page: -3
        // gives todayPosition + 3.
        return days.toInt()
    }

    private fun scrollToTab(tab: TabLayout.Tab?) {
        if (tab != null) {
            // With showPastOnly, tab 4 gives offset 2 and so two pages before today's. Today's tab
            // always gives offset 0.
            val scrollPosition = if (showPastOnly) (6 - tab.position) else (7 - tab.position)

            binding.viewPager.currentItem = todayPosition - scrollPosition

            tab.customView?.isSelected = true
        }
    }

    /**
     * Called by the selectedDate observer; a null value leaves the pager where it is.
     */
    private fun onSelectedDateChanged(date: LocalDate?) {
        if (date != null) {
            scrollToDate(date)
        }
    }
}
