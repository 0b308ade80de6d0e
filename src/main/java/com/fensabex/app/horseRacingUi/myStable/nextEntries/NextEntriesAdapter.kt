/*
 * Lists MatchedRace items for the stable's next entries, each bound into a
 * my_stable_next_entries_item row through data binding. ListAdapter diffs each submitted list with
 * NextEntriesDiffCallback. onCreateViewHolder inflates a row, and onBindViewHolder passes the item
 * with both click lambdas to NextEntryHolder.bind. A tap on the subtitle text goes to
 * horseNameClick, and a tap elsewhere on the row goes to itemClick.
 */
package com.fensabex.app.horseRacingUi.myStable.nextEntries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.MatchedRaceBinding
import com.fensabex.app.model.MatchedRace

class NextEntriesAdapter(
    private val horseNameClick: (MatchedRace) -> Unit,
    private val itemClick: (MatchedRace) -> Unit
) : ListAdapter<MatchedRace, NextEntriesAdapter.NextEntryHolder>(
    AsyncDifferConfig.Builder(NextEntriesDiffCallback()).build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextEntryHolder {
        return NextEntryHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.my_stable_next_entries_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NextEntryHolder, position: Int) {
        holder.bind(getItem(position), horseNameClick, itemClick)
    }

    inner class NextEntryHolder internal constructor(
        private val view: MatchedRaceBinding
    ) : RecyclerView.ViewHolder(view.root) {

        fun bind(
            matchedRace: MatchedRace,
            horseNameClickListener: (MatchedRace) -> Unit,
            itemClickListener: (MatchedRace) -> Unit
        ) {
            view.setMatchedRace(matchedRace)
            // Applies the binding at once so a recycled row does not briefly show the previous
            // race.
            view.executePendingBindings()

            // The subtitle has its own listener, so a tap on it goes to horseNameClickListener
            // instead of the row's listener.
            view.subtitleText.setOnClickListener {
                horseNameClickListener.invoke(matchedRace)
            }

            itemView.setOnClickListener {
                itemClickListener.invoke(matchedRace)
            }
        }
    }
}

private class NextEntriesDiffCallback : DiffUtil.ItemCallback<MatchedRace>() {

    override fun areItemsTheSame(oldItem: MatchedRace, newItem: MatchedRace): Boolean {
        // Rows are matched by the race summary reference id, and areContentsTheSame then uses the
        // model's equals to decide on rebinding.
        return oldItem.race.raceSummary.raceSummaryReference.id ==
            newItem.race.raceSummary.raceSummaryReference.id
    }

    override fun areContentsTheSame(oldItem: MatchedRace, newItem: MatchedRace): Boolean {
        return oldItem == newItem
    }
}
