package com.fensabex.app.horseRacingUi.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.app.model.Result
import com.fensabex.app.model.RunResult

/**
 * Every row shares one view type, which is the layout resource id passed in.
 */
class ResultsAdapter(
    private val displayHorseName: Boolean,
    private val viewType: Int,
    private val clickListener: (Result) -> Unit
) : ListAdapter<RunResult, ResultsAdapter.ResultViewHolder>(
    AsyncDifferConfig.Builder<RunResult>(ResultDiffCallback()).build()
) {

    /**
     * viewType is the layout id returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false)

        return ResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        holder.bind(currentList[position], displayHorseName, clickListener)
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Items match only when equal. The contents check therefore runs just for equal items,
     * compares horse ids, and treats two null horses as the same.
     */
    private class ResultDiffCallback : DiffUtil.ItemCallback<RunResult>() {
        override fun areItemsTheSame(oldItem: RunResult, newItem: RunResult): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RunResult, newItem: RunResult): Boolean {
            return oldItem.horse?.horseReference?.id == newItem.horse?.horseReference?.id
        }
    }

    class ResultViewHolder internal constructor(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Bind Data will bind view by updating the value of the view with the data passed to it.
         *
         * @param runResult the result data associated with all result cards.
         * @param displayHorseName if the name of the horse is to be displayed.
         * @param clickListener called with the result when the card is clicked.
         */
        fun bind(runResult: RunResult, displayHorseName: Boolean, clickListener: (Result) -> Unit) {
            // Data binding variable ids for the run result and the horse name flag
            binding.setVariable(43, runResult)
            binding.setVariable(5, displayHorseName)
            // Applies the bindings now, so a recycled card does not show the previous row's data
            // for a frame.
            binding.executePendingBindings()
            // The listener is replaced on every bind. Runs without a result do nothing on click.
            itemView.setOnClickListener {
                runResult.result?.let(clickListener)
            }
        }
    }

}
