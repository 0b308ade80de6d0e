/*
 * Shows the mixed list of Heading and Ride items in a RecyclerView. Each item's style value is its
 * view type, and TextStyle2.fromValue maps it back to a heading holder, a runner holder, or, for
 * any other style, a non-runner holder. Ride rows show dividers only at section edges found by
 * SectionHelper. Tapping a row passes its horse id to the constructor callback. List updates are
 * diffed by RideDiffCallback, which compares headings by title and rides by rideReference.
 */
package com.fensabex.app.horseRacingUi.fullResultReplayHub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fensabex.android.R
import com.fensabex.app.databinding.TextBindingBase
import com.fensabex.app.databinding.RideBinding
import com.fensabex.app.databinding.RideItemBinding2
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.model.Heading
import com.fensabex.app.model.Ride
import com.fensabex.app.util.SectionHelper

/**
 * The callback may receive null when a ride has no horse reference.
 */
class RideListAdapter(
    private val horseClickListener: (Int?) -> Unit
) : ListAdapter<StyleProvider, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(RideDiffCallback()).build()
) {

    /**
     * The integer written here must map back through TextStyle2.fromValue in both bind and create,
     * or an item would get the wrong holder.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].style.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (TextStyle2.fromValue(getItemViewType(position))) {
            TextStyle2.TYPE_HEADING -> {
                val heading = currentList[position] as Heading
                (holder as HeadingViewHolder).bindHeading(heading)
            }

            TextStyle2.TYPE_CONTENT -> {
                val ride = currentList[position] as Ride
                val isSectionStart = SectionHelper.isSectionStart(
                    position,
                    currentList
                )
                val isSectionEnd = SectionHelper.isSectionEnd(position, currentList)
                (holder as RunnerViewHolder).bindRide(
                    ride,
                    isSectionStart,
                    isSectionEnd,
                    horseClickListener
                )
            }

            else -> {
                val ride = currentList[position] as Ride
                val isSectionStart = SectionHelper.isSectionStart(
                    position,
                    currentList
                )
                val isSectionEnd = SectionHelper.isSectionEnd(position, currentList)
                (holder as NonRunnerViewHolder).bindRide(
                    ride,
                    isSectionStart,
                    isSectionEnd,
                    horseClickListener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (TextStyle2.fromValue(viewType)) {
            TextStyle2.TYPE_HEADING -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<TextBindingBase>(
                    layoutInflater,
                    R.layout.replay_hub_heading,
                    parent,
                    false
                )
                HeadingViewHolder(view)
            }

            TextStyle2.TYPE_CONTENT -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<RideItemBinding2>(
                    layoutInflater,
                    R.layout.replay_hub_runner,
                    parent,
                    false
                )
                RunnerViewHolder(view)
            }

            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<RideBinding>(
                    layoutInflater,
                    R.layout.replay_hub_non_runner,
                    parent,
                    false
                )
                NonRunnerViewHolder(view)
            }
        }
    }

    /**
     * Returns the same count as currentList, which the differ keeps up to date.
     */
    override fun getItemCount(): Int = currentList.size

    inner class HeadingViewHolder(
        private val binding: TextBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindHeading(heading: Heading) {
            // 9 is the generated data binding id of the heading variable
            binding.setVariable(9, heading)
            binding.executePendingBindings()
        }
    }

    inner class RunnerViewHolder(
        private val binding: RideItemBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindRide(
            ride: Ride,
            isSectionStart: Boolean,
            isSectionEnd: Boolean,
            horseClickListener: (Int?) -> Unit
        ) {
            // 39 is the generated data binding id of the ride variable
            binding.setVariable(39, ride)
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // silk cannot replace the grey placeholder after it is set.
            if (ride.silkFilename == null) {
                Glide.with(binding.root.context).clear(binding.silkImage)
                binding.silkImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.grey_silk
                    )
                )
            } else {
                // Loads the silk image by its filename. The grey silk is shown while loading and
                // again if the load fails, and the image cross-fades in once loaded.
                Glide.with(binding.root.context)
                    .load("https://www.turf-results.example/images/silks/${ride.silkFilename}")
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply((RequestOptions().placeholder(R.drawable.grey_silk)).error(R.drawable.grey_silk))
                    .into(binding.silkImage)
            }

            // Both branches set visibility because holders are recycled, and a divider left
            // visible from an earlier row would otherwise remain.
            if (isSectionStart) binding.topDivider.visibility = View.VISIBLE else binding.topDivider.visibility =
                View.GONE
            if (isSectionEnd) binding.bottomDivider.visibility = View.VISIBLE else binding.bottomDivider.visibility =
                View.GONE

            // The listener is reattached on every bind so that it captures the ride now shown in
            // this recycled holder.
            binding.root.setOnClickListener { handleHorseClick(horseClickListener, ride, it) }
            // Applies the bound ride immediately rather than on the next frame, so the row is
            // measured with its own data.
            binding.executePendingBindings()
        }

        private fun handleHorseClick(
            horseClickListener: (Int?) -> Unit,
            ride: Ride,
            view: View?
        ) {
            // A missing horseReference passes null to the callback rather than skipping the call.
            val horseId = ride.horse.horseReference?.id
            horseClickListener(horseId)
        }
    }

    /**
     * Non-runner rows use a separate layout with no silk image, and they keep the same divider and
     * click handling as runner rows.
     */
    inner class NonRunnerViewHolder(
        private val binding: RideBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindRide(
            ride: Ride,
            isSectionStart: Boolean,
            isSectionEnd: Boolean,
            horseClickListener: (Int?) -> Unit
        ) {
            // 39 is the generated data binding id of the ride variable
            binding.setVariable(39, ride)
            if (isSectionStart) binding.topDivider.visibility = View.VISIBLE
            else binding.topDivider.visibility = View.GONE

            if (isSectionEnd) binding.bottomDivider.visibility = View.VISIBLE
            else binding.bottomDivider.visibility = View.GONE

            binding.root.setOnClickListener {
                handleHorseClick(horseClickListener, ride, it)
            }

            binding.executePendingBindings()
        }

        private fun handleHorseClick(
            horseClickListener: (Int?) -> Unit,
            ride: Ride,
            view: View?
        ) {
            val reference = ride.horse.horseReference
            horseClickListener(reference?.id)
        }
    }

    private class RideDiffCallback : DiffUtil.ItemCallback<StyleProvider>() {
        /**
         * Compares whole items by equals. When the old item is a heading and the new one is not,
         * the result is false.
         */
        override fun areContentsTheSame(oldItem: StyleProvider, newItem: StyleProvider): Boolean {
            return when (oldItem.style) {
                TextStyle2.TYPE_HEADING -> {
                    newItem is Heading && newItem == oldItem as Heading
                }

                else -> {
                    newItem is Ride && newItem == oldItem as Ride
                }
            }
        }

        /**
         * Headings match by title. Rides match only when rideReference and style both agree, so a
         * ride that keeps its reference but changes style is removed and inserted rather than
         * rebound into a holder of the wrong type.
         */
        override fun areItemsTheSame(oldItem: StyleProvider, newItem: StyleProvider): Boolean {
            return when (oldItem.style) {
                TextStyle2.TYPE_HEADING -> {
                    newItem is Heading && newItem.title == (oldItem as Heading).title
                }

                else -> {
                    newItem.style == oldItem.style && newItem is Ride
                            && newItem.rideReference == (oldItem as Ride).rideReference
                }
            }
        }
    }
}
