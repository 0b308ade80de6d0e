/*
 * Shows a list of MatchedRace items in a RecyclerView, each row inflated through data binding and
 * wired to two click handlers supplied by the caller. When a new list is submitted, ListAdapter
 * compares it with the old one on a background thread using MatchedRaceDiffCallback. A row keeps
 * its identity through its race summary reference id and is rebound only when the MatchedRace
 * differs. onBindViewHolder hands the item and both listeners to the holder, which sets the
 * binding variable and attaches fresh listeners on every bind.
 */
package com.fensabex.app.horseRacingUi.myStable.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.MatchedRaceBinding2
import com.fensabex.app.model.MatchedRace

internal class MatchedRaceAdapter(
    private val horseNameClickListener: (MatchedRace) -> Unit,
    private val itemClickListener: (MatchedRace) -> Unit
) : ListAdapter<MatchedRace, MatchedRaceAdapter.MatchedRaceViewHolder>(
    AsyncDifferConfig.Builder(MatchedRaceDiffCallback()).build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchedRaceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<MatchedRaceBinding2>(
            layoutInflater,
            R.layout.my_stable_results_item, parent, false
        )

        return MatchedRaceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MatchedRaceViewHolder, position: Int) {
        val matchedRace = getItem(position)
        holder.setMatchedRace(matchedRace, horseNameClickListener, itemClickListener)
    }

    inner class MatchedRaceViewHolder(private val binding: MatchedRaceBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun setMatchedRace(
            matchedRace: MatchedRace,
            horseNameClickListener: (MatchedRace) -> Unit,
            itemClickListener: (MatchedRace) -> Unit
        ) {
            binding.matchedRace = matchedRace
            // Applies the binding now, so a recycled row does not briefly show the previous item's
            // values before the next frame.
            binding.executePendingBindings()

            // Listeners are replaced on every bind, so a recycled row always reports its current
            // item; the timeText view fires horseNameClickListener, and the rest of the row fires
            // itemClickListener.
            binding.timeText.setOnClickListener {
                horseNameClickListener.invoke(matchedRace)
            }
            binding.root.setOnClickListener {
                itemClickListener.invoke(matchedRace)
            }
        }
    }

    /**
     * Calculate the difference between two lists and output a list of update operations that
     * converts the first list into the second one.
     */
    private class MatchedRaceDiffCallback : DiffUtil.ItemCallback<MatchedRace>() {

        override fun areItemsTheSame(oldItem: MatchedRace, newItem: MatchedRace): Boolean {
            // Two items with the same id but different contents count as the same row changing,
            // which gives an in-place update rather than a removal and insertion.
            return oldItem.race.raceSummary.raceSummaryReference.id == newItem.race.raceSummary.raceSummaryReference.id
        }

        override fun areContentsTheSame(oldItem: MatchedRace, newItem: MatchedRace): Boolean {
            // Uses MatchedRace.equals, so any difference it detects triggers a rebind of that row.
            return oldItem == newItem
        }
    }
}
