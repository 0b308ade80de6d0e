/*
 * Day-picker screen for racing results; its pager adapter uses the child fragment manager, so the
 * per-day pages belong to this fragment.
 */
package com.fensabex.app.horseRacingUi.fullResults

import androidx.fragment.app.FragmentManager
import com.fensabex.app.adapters.DatePagerSource
import com.fensabex.app.ui.shared.DayPickerFragment

class FullResultsSummaryFragment : DayPickerFragment("FullResultsSummary_Racing") {

    override fun createAdapter(childFragmentManager: FragmentManager): DatePagerSource  {
        return FullResultsPagerAdapter(childFragmentManager)
    }

    companion object {
        fun create() = FullResultsSummaryFragment()
    }
}
