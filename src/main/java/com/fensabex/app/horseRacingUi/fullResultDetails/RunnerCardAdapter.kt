/*
 * Binds each Ride to a result card in a RecyclerView, with list diffs computed through
 * AsyncDifferConfig. Holders are inflated from the layout id that getItemViewType returns, and
 * bind fills the silk image, tap callbacks, divider and finishing text. The three lambdas given at
 * construction receive ids that are null when the reference is missing.
 */
package com.fensabex.app.horseRacingUi.fullResultDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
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
import com.fensabex.app.databinding.RideItemBinding
import com.fensabex.app.model.Ride
import com.fensabex.app.ui.shared.getRunStatusAbbreviation

class RunnerCardAdapter(private val horseClickListener: (id: Int?) -> Unit,
                        private val trainerClickListener: (id: Int?) -> Unit,
                        private val jockeyClickedListener: (id: Int?) -> Unit)
    : ListAdapter<Ride, RunnerCardAdapter.RunnerViewHolder>(AsyncDifferConfig.Builder(RunnerDiffCallback()).build()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunnerViewHolder {
        // viewType carries a layout id, so this inflates the result card layout, and !! throws if
        // no binding comes back.
        val holder = DataBindingUtil.inflate<RideItemBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )!!

        return RunnerViewHolder(holder)
    }

    override fun onBindViewHolder(holder: RunnerViewHolder, position: Int) {
        // The position is passed so the first card can hide its divider.
        holder.bind(currentList[position], horseClickListener, trainerClickListener, jockeyClickedListener, position)
    }

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int): Int = R.layout.full_result_runner_card

    class RunnerViewHolder(private val binding: RideItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ride: Ride, horseClickListener: (id: Int?) -> Unit, trainerClickListener: (id: Int?) -> Unit,
                 jockeyClickedListener: (id: Int?) -> Unit, position: Int) {
            binding.setRide(ride)

            val image : AppCompatImageView = binding.root.findViewById(R.id.silkImage)
            if (ride.silkFilename == null){
                // Clearing cancels any load still pending from a recycled holder, so a late image
                // cannot replace the grey default.
                Glide.with(binding.root.context).clear(image)
                image.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.grey_silk))
            } else {
                // The address is built by appending silkFilename. The grey silk shows while
                // loading and also on error.
                Glide.with(binding.root.context)
                    .load("https://www.silks.example/images/silks/" + ride.silkFilename)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().placeholder(R.drawable.grey_silk).error(R.drawable.grey_silk))
                    .into(image)
            }

            // oddsText reports the horse id, statusText the trainer id and ageText the jockey id.
            binding.oddsText.setOnClickListener { horseClickListener(ride.horse.horseReference?.id) }
            binding.statusText.setOnClickListener { trainerClickListener(ride.trainer.personReference?.id) }
            binding.ageText.setOnClickListener { jockeyClickedListener(ride.jockey.personReference?.id) }

            // The divider is set both ways because recycled holders keep their previous
            // visibility.
            if(position == 0) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            // An amended position wins over the finish position, so finish 3 amended to 2 shows
            // "2". Zero is shown as the run status abbreviation for the casualty reason, which is
            // null when there is no casualty. When both positions are null the text is empty.
            val finishPosition = ride.amendedPosition ?: ride.finishPosition
            binding.weightText.text = if(finishPosition != null) {
                if(finishPosition == 0) {
                    getRunStatusAbbreviation(ride.casualty?.reason)
                } else
                    finishPosition.toString()
            } else ""

            // Applies the pending bindings now, so the card has its data before the next layout
            // pass.
            binding.executePendingBindings()
        }

    }

    private class RunnerDiffCallback : DiffUtil.ItemCallback<Ride>() {
        /**
         * Rides are treated as the same item when their horse reference ids match, and two null
         * references also count as a match.
         */
        override fun areItemsTheSame(oldItem: Ride, newItem: Ride): Boolean =
            oldItem.horse.horseReference?.id == newItem.horse.horseReference?.id

        /**
         * Uses Ride's equals, and when it reports a difference the row is rebound.
         */
        override fun areContentsTheSame(oldItem: Ride, newItem: Ride): Boolean = oldItem == newItem
    }
}
