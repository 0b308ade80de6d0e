package com.fensabex.app.greyhoundsUi.racesAndResults

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fensabex.app.adapters.DatePagerSource
import com.fensabex.app.util.BaseFragmentPagerAdapter
import java.time.LocalDate

/**
 * Pages run from oldest to newest, with today's page at position count.
 */
class ResultsDatePagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager,
    1), DatePagerSource {

    override val count: Int      get() = totalDays - 1

    override val pagerAdapter: ResultsDatePagerAdapter
        get() = self

    override val count3: Int
        get() = totalDays

    private val self: ResultsDatePagerAdapter = this

    val totalDays = 36500

    /**
     * The date is recomputed from the current clock on each call, so a page's date moves forward
     * once midnight passes.
     */
    override fun getDate(position: Int): LocalDate {
        val offset = getPageOffset(position)
        return LocalDate.now().minusDays(offset.toLong())
    }

    override fun createPage(position: Int): Fragment = FullResultsFragment.factory.newInstance(getDate(position))

    /**
     * For example, position count gives offset 0 (today), and position count - 1 gives offset 1
     * (yesterday).
     */
    override fun getPageOffset(position: Int): Int {
        return count - position
    }
}
