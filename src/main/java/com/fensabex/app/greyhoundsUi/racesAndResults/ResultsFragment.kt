/*
 * Greyhound results screen: a day picker whose pages come from ResultsDatePagerAdapter on the
 * child fragment manager, one FullResultsFragment per date.
 */
package com.fensabex.app.greyhoundsUi.racesAndResults

import androidx.fragment.app.FragmentManager
import com.fensabex.app.ui.shared.DayPickerFragment

class ResultsFragment : DayPickerFragment("Races&Results_Greyhounds") {

    class ResultsFragmentFactory {
        fun create() = ResultsFragment()
    }

    companion object {
        val factory = ResultsFragmentFactory()
    }

    override fun createAdapter(childFragmentManager: FragmentManager) = ResultsDatePagerAdapter(childFragmentManager)
}
