package com.fensabex.app.horseRacingUi.fullResults

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensabex.app.adapters.DatePagerSource
import com.fensabex.app.util.BaseFragmentPagerAdapter
import java.time.LocalDate

class FullResultsPagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), DatePagerSource {

    /**
     * One page per day, about a hundred years back from today.
     */
    val maxDays = 36500

    private val lastPosition = maxDays - 1

    override fun getCount() = maxDays

    fun getTotalPages(): Int {
        return maxDays
    }

    override fun getDate(position: Int): LocalDate {
        // The offset is lastPosition minus position. The page at lastPosition is today,
        // lastPosition - 1 is yesterday, and position 0 is lastPosition days ago.
        val daysAgo = getPageOffset(position)
        val date =  LocalDate.now().minusDays(daysAgo.toLong())
        return date
    }

    override fun getItem(position: Int): Fragment {
        // Get the date
        val date = getDate(position)

        // Create instance
        val fragment = FullResultsPageFragment.newInstance(date)

        return fragment
    }

    // Returns the page offset of the date contained in the fragment at position starting from the
    // current date going back in time.  For positions ahead of the current date then the page
    // offset is negative
    override fun getPageOffset(position: Int) = (lastPosition - position)

    override fun getPagerAdapter() = this
}
