package com.fensabex.app.ui.shared

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fensabex.android.R
import com.fensabex.app.databinding.TabbedPagerBaseBinding
import com.fensabex.app.model.NavItem

/**
 * The tab host of a section (Horse racing, Greyhounds, Football): a tab strip over a pager of the
 * subclass's tabs. A "pathSegments" argument (a route or deep link) is handed to handleUri once the
 * tabs are in place.
 */
abstract class BaseFragment : com.fensabex.app.ui.BaseFragment() {

    private var _binding: TabbedPagerBaseBinding? = null
    private val binding get() = _binding!!

    abstract fun getTabItems(): List<NavItem>

    abstract fun handleUri(uri: Uri)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_second_nav, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = NavigationPagerAdapter(childFragmentManager, getTabItems())
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        arguments?.getString("pathSegments")?.let { handleUri(Uri.parse(it)) }
    }

    /**
     * Shows the tab whose deep-link segments include [segment]; returns it, or null when no tab has
     * that segment.
     */
    fun activateTab(tabs: List<NavItem>, segment: String): NavItem? {
        val index = tabs.indexOfFirst { it.deepLinkSegment.contains(segment) }
        if (index < 0) {
            return null
        }
        binding.viewPager.currentItem = index
        return tabs[index]
    }
}
