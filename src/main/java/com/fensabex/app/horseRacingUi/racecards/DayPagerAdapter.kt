package com.fensabex.app.horseRacingUi.racecards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.util.BaseFragmentPagerAdapter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Pages are laid out as Next Off at 0, one page per date in between, and Early Entries at
 * PAGE_COUNT - 1.
 */
class DayPagerAdapter(
    fm: FragmentManager,
    private val dates: List<LocalDate>,
    private val context: Context
) : BaseFragmentPagerAdapter(fm, 1) {

    /**
     * Date pages are offset by one because of the Next Off page, so position 3 shows dates[2].
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> NextRaceFragment.newInstance()
        PAGE_COUNT - 1 -> SummaryFragment.newInstance()
        else -> RacecardsListFragment.newInstance(dates[position - 1])
    }

    /**
     * The page count follows the size of dates, not PAGE_COUNT.
     */
    override fun getCount(): Int = dates.size

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Next Off Page"
            PAGE_COUNT - 1 -> "Early Entries"
            else -> "${formatDayName(dates[position - 1])} Page"
        }
    }

    /**
     * Finds the [TabLayout] tabs linked to this pager adapter and assigns the views to them.
     * It's okay for this method to be called even before [tabLayout] is populated with tabs.
     */
    fun setupTabs(tabLayout: TabLayout) {
        // With no tabs yet, tabCount is 0 and the loop does nothing.
        for (i in 0 until tabLayout.tabCount) {
            val tabTextView = tabLayout.getTabAt(i)
            // getTabAt can return null, and a null tab is skipped.
            tabTextView?.setCustomView(createTabView(i, tabLayout))
        }
    }

    /**
     * Given a tab position, this builds the custom day/date tab [View].
     */
    fun createTabView(position: Int, root: ViewGroup): View {
        // Passing root with attachToRoot false gives the view layout params without adding it to
        // root.
        val tabView = LayoutInflater.from(context).inflate(
            R.layout.day_picker_tab_item, root, false
        )
        // Both ids must exist in day_picker_tab_item as TextViews, or the cast throws.
        val dayTextView = tabView.findViewById<TextView>(R.id.dayText)
        val dateTextView = tabView.findViewById<TextView>(R.id.dateText)
        when (position) {
            0 -> {
                dayTextView.text = context.getString(R.string.next_off)
                // The Next Off tab always shows the device's current date.
                dateTextView.text = formatDate(LocalDate.now())
            }
            PAGE_COUNT - 1 -> {
                dayTextView.text = context.getString(R.string.early)
                dateTextView.text = context.getString(R.string.entries)
            }
            else -> {
                // Note: position is subtracted by 1 because `dates` offset does not include the "Next Off" page.
                dayTextView.text = formatDayName(dates[position - 1])
                dateTextView.text = formatDate(dates[position - 1])
            }
        }
        return tabView
    }

    /**
     * Returns formatted text describing the weekday.
     * Eg: This will return "Today" if given a date object of today.
     */
    fun formatDayName(date: LocalDate): String {
        // This compares against the device date at call time, so the same date can read "Today" on
        // one call and a weekday name on a later day.
        return if (date == LocalDate.now()) {
            context.getString(R.string.today)
        } else {
            // "EE" gives the short weekday name in the default locale, such as "Mon".
            date.format(DateTimeFormatter.ofPattern("EE"))
        }
    }

    /** Returns formatted text like "13 Jul" for date objects. */
    fun formatDate(date: LocalDate): String {
        return date.format(DateTimeFormatter.ofPattern("d MMM"))
    }

    /**
     * RacecardsViewModel declares the same value for the number of race dates it builds.
     */
    companion object {
        /** Number of pages, including Next Off and Early Entries */
        const val PAGE_COUNT = 8
    }
}
