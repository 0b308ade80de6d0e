/*
 * Supplies the two pages of a profile screen, both showing results for the same entity id and
 * profile type: page 0 lists past results and page 1 lists future entries. Each page is a separate
 * ProfileResultsFragment built from the constructor values, and the fragment manager resumes only
 * the current page.
 */
package com.fensabex.app.horseRacingUi.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fensabex.app.util.BaseFragmentPagerAdapter

class ProfilePagerAdapter(
    fm: FragmentManager,
    private val entityId: Int,
    private val profileType: ProfileType,
    private val displayHorseName: Boolean,
    private val pageCount: Int = 2
) : BaseFragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Defaults to 2, matching the two positions that getItem and getPageTitle handle.
     */
    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return ProfileResultsFragment.newInstance(
                id = entityId,
                profileType = profileType,
                isFutureEntry = false,
                shouldDisplayHorseName = displayHorseName
            )
        } else if (position == 1) {
            return ProfileResultsFragment.newInstance(
                id = entityId,
                profileType = profileType,
                isFutureEntry = true,
                shouldDisplayHorseName = displayHorseName
            )
        } else {
            return androidx.fragment.app.Fragment() //this is an error case
        }
    }

    /**
     * Titles follow the same position order as getItem.
     */
    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> return "Previous Results"
            1 -> return "Future Entries"
            else -> {
                //This is an error case
                return "Error"
            }
        }
    }

}
