/*
 * Binds Ride items to inflated runner card layouts, loads each ride's silk image with Glide, and
 * forwards clicks to the two constructor callbacks. List updates go through ListAdapter's
 * asynchronous differ using RideDiffCallback: rides are matched by their reference id and rebound
 * only when they are not equal.
 */
package com.fensabex.app.horseRacingUi.racecards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fensabex.android.R
import com.fensabex.app.databinding.RideBaseBinding
import com.fensabex.app.model.Horse
import com.fensabex.app.model.Ride

/**
 * Adapter for a list of rides.
 *
 * @property oddsClicked Called when the action button of a ride is clicked.
 * @property horseProfileClicked Called when the detail text of a ride is clicked.
 */
class RideAdapter(
    private val oddsClicked: (clicked: Ride) -> Unit,
    private val horseProfileClicked: (clicked: Horse?) -> Unit
) : ListAdapter<Ride, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder<Ride>(RideDiffCallback()).build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RideBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.next_off_runner_card,
            parent,
            false
        )

        return RideViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RideViewHolder) {
            val ride = getItem(position)

            holder.binding.setRide(ride)

            // The silk filename is appended to a fixed image URL. The grey silk drawable shows
            // while the image loads and remains if the load fails.
            Glide.with(holder.binding.root.context)
                .load("https://www.media-host.example/images/silks/${ride?.silkFilename}")
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.grey_silk)
                        .error(R.drawable.grey_silk)
                )
                .into(holder.binding.silkImage)
            // Applies the ride binding immediately instead of on the next frame, so the row's
            // views show this ride before it is laid out.
            holder.binding.executePendingBindings()

            // Listeners are reset on every bind, so a recycled holder's clicks always use the ride
            // it currently shows, not one bound earlier.
            holder.binding.detailText.setOnClickListener {
                horseProfileClicked(ride?.horse)
            }
            holder.binding.actionButton.setOnClickListener {
                oddsClicked(ride)
            }
        }
    }

    inner class RideViewHolder(
        val binding: RideBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private class RideDiffCallback : DiffUtil.ItemCallback<Ride>() {
        // Same item when both reference ids match
        override fun areItemsTheSame(oldItem: Ride, newItem: Ride): Boolean {
            // Two rides whose reference or id is null on both sides count as the same item,
            // because null == null is true.
            val old = oldItem.rideReference?.id
            val newId = newItem.rideReference?.id
            return old == newId
        }

        // Same contents when the rides are equal
        override fun areContentsTheSame(oldItem: Ride, newItem: Ride): Boolean {
            return oldItem == newItem
        }

    }
}
