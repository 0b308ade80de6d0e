/*
 * Base for single-race screens that observe a value of type T and lay out the race's prize table.
 * populatePrizes empties four column layouts. It then adds an ordinal position label and a prize
 * text for each prize, splitting them between a left and a right column.
 */
package com.fensabex.app.horseRacingUi.shared.singleRace

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.fensabex.android.R
import com.fensabex.app.model.Prize
import com.fensabex.app.ui.BaseFragment
import com.fensabex.app.ui.shared.getOrdinalSuffix

abstract class SingleRaceFragment<T>(fragmentName: String) : BaseFragment(fragmentName), Observer<T> {

    private fun clearLayouts(vararg layouts: LinearLayout){
        for (layout in layouts) layout.removeAllViews()
    }

    protected fun populatePrizes(rootView: View, prizes: List<Prize>) {
        val positionLeftLayout = rootView.findViewById<LinearLayout>(R.id.leftPosition)
        val prizesLeftLayout = rootView.findViewById<LinearLayout>(R.id.leftPrizes)
        val positionRightLayout = rootView.findViewById<LinearLayout>(R.id.rightPosition)
        val prizesRightLayout = rootView.findViewById<LinearLayout>(R.id.rightPrizes)

        clearLayouts(positionLeftLayout, prizesLeftLayout, positionRightLayout, prizesRightLayout)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Without an attached context the columns stay empty after clearing. One layoutParams
        // object is shared by every added view.
        context?.let {
            for (i in prizes.indices) {
                layoutParams.setMargins(0, resources.getDimension(R.dimen.margin_small).toInt(), 0, 0)

                val position = i+1
                val positionText = TextView(rootView.context).apply { text = getOrdinalSuffix(position) }

                val prizeText = TextView(rootView.context).apply { text = prizes[i].prize.toString() }

                // first half of the prizes goes in the left column, the rest in the right
                if (i < (prizes.size + 1) / 2) {
                    positionLeftLayout.addView(positionText, layoutParams)
                    prizesLeftLayout.addView(prizeText, layoutParams)
                } else {
                    positionRightLayout.addView(positionText, layoutParams)
                    prizesRightLayout.addView(prizeText, layoutParams)
                }
            }
        }
    }

    /**
     * Returns 0 when there are no arguments or no raceId entry.
     */
    fun getRaceId() = arguments?.getInt("raceId") ?: 0

    companion object
}
