/*
 * Maps each pager position to a date for the football results pages. There are 36500 positions
 * with today at the center, 18250. The day offset is center minus position, and getDate subtracts
 * it from the current date.
 */
package com.fensabex.app.footballUi.results

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.fensabex.app.adapters.DatePagerSource
import com.fensabex.app.util.BaseFragmentPagerAdapter
import java.time.LocalDate

class ResultsPagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm, 1), DatePagerSource {

    override fun getCount(): Int {
        return this.maxDays
    }

    // Days before today shown by the page at this position
    override fun getPageOffset(position: Int): Int {
       // Position 18249 gives 1, which is yesterday; position 18251 gives -1, which is tomorrow.
       return getTodayPosition() - position
    }

    val maxDays get() = MAX_DAYS

    private val MAX_DAYS = 100 * 365;

    fun getTodayPosition(): Int {
        return centerPosition
    }

    /**
     * Declared after MAX_DAYS so that field is already set when this runs; otherwise it would read
     * 0 and the center would be 0.
     */
    private val centerPosition = maxDays / 2

    override fun getItem(position: Int): Fragment {
        val date = getDate(position)
        return FootballResultsFragment.newInstance(date)
    }

    override fun getDate(position: Int): LocalDate {
        val daysAgo = getPageOffset(position)
        // Uses the date at call time, so pages built after midnight shift by a day.
        val date = LocalDate.now().minusDays(daysAgo.toLong())
        return date
    }


    override fun getPagerAdapter(): PagerAdapter {
        return this
    }
}
