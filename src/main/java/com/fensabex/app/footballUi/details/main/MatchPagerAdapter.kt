/*
 * Feeds the view pager one page per NavItem, in list order, taking the title and fragment from
 * each item. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab's fragment reach
 * onResume.
 */
package com.fensabex.app.footballUi.details.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensabex.app.model.NavItem
import com.fensabex.app.util.BaseFragmentPagerAdapter

class MatchPagerAdapter(fm: FragmentManager, private val navItems: List<NavItem>) : BaseFragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = navItems.size

    override fun getPageTitle(position: Int): CharSequence? {
        return navItems[position].title
    }

    override fun getItem(position: Int): Fragment {
        // Returns the instance built by the activity instead of creating a new one.
        return navItems[position].fragment
    }
}
