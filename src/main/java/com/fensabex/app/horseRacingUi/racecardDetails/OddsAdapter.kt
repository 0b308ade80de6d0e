/*
 * Lists rides through a ListAdapter, with one data-bound runner row and an action button per Ride.
 * Submitted lists are diffed with RideDiffCallback. bind sets the ride on the binding and sends
 * button clicks to the supplied listener with the value of the ride's first external reference.
 * The listener gets null when any link in that chain is null or the reference list is empty.
 */
package com.fensabex.app.horseRacingUi.racecardDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.RideBinding5
import com.fensabex.app.model.Ride

class OddsAdapter(private val oddsClickedListener: (String?) -> Unit) :
    ListAdapter<Ride, OddsAdapter.OddsViewHolder>(RideDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OddsViewHolder {
        val binding: RideBinding5 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.racecard_verdict_runner,
            parent,
            false
        )
        return OddsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OddsViewHolder, position: Int) {
        // currentList is the list most recently submitted to this ListAdapter, so positions index
        // into that list.
        holder.bind(currentList[position], oddsClickedListener)
    }

    private class RideDiffCallback : DiffUtil.ItemCallback<Ride>() {

        /**
         * Items count as the same only when the Ride objects are equal.
         */
        override fun areItemsTheSame(oldItem: Ride, newItem: Ride): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Ride, newItem: Ride): Boolean {
            // Contents are compared only by the horse reference id, so two rides whose ids are
            // both null count as matching.
            return oldItem.horse.horseReference?.id == newItem.horse.horseReference?.id
        }
    }

    inner class OddsViewHolder(private val binding: RideBinding5) : RecyclerView.ViewHolder(binding.root) {

        fun bind(ride: Ride, oddsClickedListener: (String?) -> Unit) {
            binding.setRide(ride)
            // The listener is set again on every bind, so a recycled row reports the ride it now
            // shows rather than an earlier one.
            binding.actionButton.setOnClickListener {
                oddsClickedListener(ride.rideReference?.externalReference?.firstOrNull()?.value)
            }
            binding.executePendingBindings()
        }

    }
}
