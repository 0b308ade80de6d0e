/*
 * Hosts the ABC guide as a tab strip over a view pager whose pages come from AbcGuidePagerAdapter.
 * The binding exists only between onCreateView and onDestroyView. onViewCreated wires the adapter
 * and the tabs once the layout is inflated.
 */
package com.fensabex.app.horseRacingUi.abcGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.databinding.AbstractAbcTabBinding
import com.fensabex.app.ui.BaseFragment

class AbcGuideFragment: BaseFragment("ABCGuide_Racing") {
    private lateinit var abcAdapter: AbcGuidePagerAdapter
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager


    private var _binding: AbstractAbcTabBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_abc_guide, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = binding.viewPager
        tabLayout = binding.tabLayout
        // childFragmentManager keeps the page fragments nested under this fragment.
        // setupWithViewPager takes tab titles from the adapter's getPageTitle, so the adapter is
        // set on the pager first.
        abcAdapter = AbcGuidePagerAdapter(childFragmentManager)
        viewPager.adapter = abcAdapter
        tabLayout.setupWithViewPager(viewPager)

    }

    companion object {
        fun newInstance(): AbcGuideFragment = AbcGuideFragment()
    }
}
