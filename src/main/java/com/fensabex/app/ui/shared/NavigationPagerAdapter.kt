/*
 * Feeds a fragment pager from a fixed list of NavItem entries. Page count, page fragment and tab
 * title are read straight from the list by position, and only the current page's fragment is
 * resumed.
 */
package com.fensabex.app.ui.shared

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensabex.app.model.NavItem
import com.fensabex.app.util.BaseFragmentPagerAdapter

class NavigationPagerAdapter(
    fm: FragmentManager,
    private val navList: List<NavItem>
) : BaseFragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = navList.size
    override fun getItem(position: Int): Fragment = navList[position].fragment
    override fun getPageTitle(position: Int): CharSequence = navList[position].title
}
