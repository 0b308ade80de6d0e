/*
 * Supplies the two ABC guide pages, each an AbcGuidePageFragment whose day offset equals its
 * position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
 * state.
 */
package com.fensabex.app.horseRacingUi.abcGuide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensabex.app.util.BaseFragmentPagerAdapter

class AbcGuidePagerAdapter(fm: FragmentManager):
    BaseFragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment {
        return AbcGuidePageFragment.newInstance(position)
    }

    /**
     * Position 0 is titled "Today" and position 1 "Tomorrow"; any other position gets an empty
     * title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when(position) {
            0 -> "Today"
            1 -> "Tomorrow"
            else -> ""
        }
    }
}
