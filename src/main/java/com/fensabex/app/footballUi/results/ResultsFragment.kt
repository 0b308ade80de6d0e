/*
 * Scores-and-fixtures day picker for football; it passes its screen name and a false flag to
 * DayPickerFragment and supplies a ResultsPagerAdapter for the date pages.
 */
package com.fensabex.app.footballUi.results

import androidx.fragment.app.FragmentManager
import com.fensabex.app.adapters.DatePagerSource
import com.fensabex.app.ui.shared.DayPickerFragment

class ResultsFragment : DayPickerFragment("Scores&Fixtures_Football", false) {


    companion object {
        fun newInstance(): ResultsFragment {
            return ResultsFragment();
        }
    }

    override fun createAdapter(childFragmentManager: FragmentManager): DatePagerSource {
        return ResultsPagerAdapter(childFragmentManager)
    }
}
