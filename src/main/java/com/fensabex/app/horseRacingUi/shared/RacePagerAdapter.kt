/*
 * Base ViewPager adapter that keeps an ordered list of race ids and builds one page fragment per
 * id through the abstract createFragment, with the subclass supplying the fragment type. Only the
 * page being shown is resumed.
 */
package com.fensabex.app.horseRacingUi.shared

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.fensabex.app.util.BaseFragmentStatePagerAdapter

abstract class RacePagerAdapter<T : Fragment>(
    fragmentManager: FragmentManager
) : BaseFragmentStatePagerAdapter(
    fragmentManager,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val raceIds = mutableListOf<Int>()

    /**
     * Compares lists element by element and returns true only when the ids changed; callers use
     * this to decide whether to rebuild tabs.
     */
    fun updateRaceIds(newRaceIds: List<Int>) =
        if (raceIds != newRaceIds) {
            raceIds.clear()
            raceIds.addAll(newRaceIds)
            notifyDataSetChanged()
            true
        } else false

    override fun getCount(): Int = raceIds.size

    /**
     * Every page reports as changed, so after notifyDataSetChanged the pager recreates all pages,
     * because the same position may now hold a different race.
     */
    override fun getItemPosition(item: Any) = PagerAdapter.POSITION_NONE

    override fun getItem(position: Int): Fragment = createFragment(raceIds[position])

    abstract fun createFragment(raceId: Int): T
}
