/*
 * Shows a race's non-runners as a RecyclerView list of Ride items bound through data binding.
 * ListAdapter diffs each submitted list with NonRunnerDiffCallback, and every row uses one layout
 * whose resource id doubles as the view type.
 */
package com.fensabex.app.horseRacingUi.shared.singleRace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.RideBindingBase
import com.fensabex.app.model.Ride

class NonRunnerAdapter : ListAdapter<Ride, NonRunnerAdapter.NonRunnerViewHolder>(
    AsyncDifferConfig.Builder(NonRunnerDiffCallback()).build()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NonRunnerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        val binding = DataBindingUtil.inflate<RideBindingBase>(layoutInflater, viewType, parent, false)
        return NonRunnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NonRunnerViewHolder, position: Int) {
        val ride = currentList[position]
        holder.binding.setRide(ride)
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int = R.layout.racecard_non_runner_card

    class NonRunnerViewHolder(val binding: RideBindingBase) : RecyclerView.ViewHolder(binding.root)

    private class NonRunnerDiffCallback : DiffUtil.ItemCallback<Ride>() {
        /**
         * Rides count as the same item when their horse reference ids match; two rides that both
         * lack a reference also compare as the same item.
         */
        override fun areItemsTheSame(oldItem: Ride, newItem: Ride): Boolean =
            oldItem.horse.horseReference?.id == newItem.horse.horseReference?.id

        /**
         * Contents match when the two rides are equal, so any changed field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Ride, newItem: Ride): Boolean =
            oldItem == newItem
    }
}
