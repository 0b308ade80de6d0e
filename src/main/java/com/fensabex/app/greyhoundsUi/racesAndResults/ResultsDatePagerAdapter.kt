package com.fensabex.app.greyhoundsUi.racesAndResults

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fensabex.app.adapters.DatePagerSource
import com.fensabex.app.util.BaseFragmentPagerAdapter
import java.time.LocalDate

/**
 * Pages run from oldest to newest, with today's page last, at position totalDays - 1.
 */
class ResultsDatePagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager,
    1), DatePagerSource {

    val totalDays = 36500

    override fun getCount(): Int = totalDays

    override fun getPagerAdapter(): ResultsDatePagerAdapter = this

    /**
     * The date is recomputed from the current clock on each call, so a page's date moves forward
     * once midnight passes.
     */
    override fun getDate(position: Int): LocalDate {
        val offset = getPageOffset(position)
        return LocalDate.now().minusDays(offset.toLong())
    }

    override fun getItem(position: Int): Fragment = FullResultsFragment.factory.newInstance(getDate(position))

    /**
     * For example, position totalDays - 1 gives offset 0 (today), and totalDays - 2 gives offset 1
     * (yesterday).
     */
    override fun getPageOffset(position: Int): Int {
        return totalDays - 1 - position
    }
}
