/*
 * Shows runner rows in a RecyclerView through the abc_runners_row_item data-binding layout and
 * routes three kinds of tap to the constructor callbacks: the whole row, the stable icon and the
 * odds button. The adapter keeps its own copy of the rows, and updateRunners diffs that copy
 * against the new list so that only the affected rows are animated and rebound.
 */
package com.fensabex.app.horseRacingUi.abcGuide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.DetailBinding
import com.fensabex.app.model.RunnerListItem
import com.fensabex.app.service.Logger
import com.fensabex.app.system.FensaBexApp

class RunnersAdapter(
    private val onRunnerClicked: (Int?) -> Unit,
    private val onMyStableClicked: (Int?, String) -> Unit,
    private val onOddsClicked: (ride: String?, race: String?) -> Unit
) : RecyclerView.Adapter<RunnersAdapter.RunnerViewHolder>() {

    private val logger: Logger = FensaBexApp.logger

    /**
     * Only updateRunners replaces this list, and because addAll copies the elements in, later
     * changes to the caller's list do not alter what is shown.
     */
    private val runners: MutableList<RunnerListItem> = mutableListOf()

    inner class RunnerViewHolder(val binding: com.fensabex.app.databinding.DetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunnerViewHolder {
        val binding = DataBindingUtil.inflate<com.fensabex.app.databinding.DetailBinding>(LayoutInflater.from(parent.context), R.layout.abc_runners_row_item, parent, false)
        return RunnerViewHolder(binding)
    }

    /**
     * Listeners are reassigned on every bind because holders are recycled; each closure captures
     * the runner at this position, so a tap reports that row's current data.
     */
    override fun onBindViewHolder(holder: RunnerViewHolder, position: Int) {
        val runner = runners[position]
        holder.binding.setModel(runner)
        // runnerId is null when the horse has no reference, and the callback receives it
        // unchanged.
        holder.binding.icon.setOnClickListener { onMyStableClicked(runner.runnerId, runner.runnerName) }
        holder.binding.button.setOnClickListener { onOddsClicked(runner.rideReference, runner.raceReference) }
        holder.itemView.setOnClickListener { onRunnerClicked(runner.runnerId) }
    }

    fun updateRunners(newData: List<RunnerListItem>) {
        // The diff must be computed before runners is cleared, because the callback's oldList is
        // this same mutable list; clearing it first would make the old size zero.
        val result = DiffUtil.calculateDiff(RunnerDiffCallback(runners, newData))
        runners.clear()
        runners.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = runners.size

    inner class RunnerDiffCallback(
        private val oldList: List<RunnerListItem>,
        private val newList: List<RunnerListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Both checks use full equality, so a row whose fields changed is reported as a removal
         * plus an insertion rather than as an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    companion object {
        const val MAX_VISIBLE_ROWS = 8
    }
}
