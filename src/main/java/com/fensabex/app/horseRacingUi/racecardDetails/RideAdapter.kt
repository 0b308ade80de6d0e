/*
 * Shows one card per Ride in a RecyclerView. The adapter diffs rides by horse id and passes each
 * ride, together with five caller-supplied click callbacks, to RideViewHolder.bind. bind fills the
 * card: silk image, medication and short-code chips, star icons, strike rates and a nested
 * FormAdapter of previous results. Each holder keeps its own expand/collapse flag. Taps on the
 * card's parts report ids back through the callbacks, and the adapter does no navigation itself.
 */
package com.fensabex.app.horseRacingUi.racecardDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.fensabex.android.R
import com.fensabex.app.databinding.RideItemBinding3
import com.fensabex.app.model.Ride

/**
 * The callbacks are held for the adapter's lifetime and passed to every bind, so each tap reports
 * the id of the ride currently bound to that card.
 */
class RideAdapter(
    private val horseClickListener: (clickedHorseId: Int?) -> Unit,
    private val trainerClickListener: (clickedTrainerId: Int?) -> Unit,
    private val jockeyClickedListener: (clickedJockeyId: Int?) -> Unit,
    private val oddsClickedListener: (oddId: String?) -> Unit,
    private val previousResultClickLister: (raceId: Int, clickedDate: String) -> Unit
) : ListAdapter<Ride, RideAdapter.RideViewHolder>(
    AsyncDifferConfig.Builder(RideDiffCallback()).build()
) {
    /**
     * Reads currentList, the differ's latest submitted snapshot, so the position always maps to
     * the list now on screen.
     */
    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {
        holder.bind(
            currentList[position],
            horseClickListener,
            trainerClickListener,
            jockeyClickedListener,
            oddsClickedListener,
            previousResultClickLister
        )
    }

    /**
     * Holds one inflated card binding; bind may run many times on the same holder as RecyclerView
     * recycles it.
     */
    class RideViewHolder(
        private val binding: RideItemBinding3
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Belongs to the holder, not to a ride, so its value carries over when the holder is
         * rebound to another ride; collapse and expand are the only places that change it.
         */
        private var isExpanded = false
        /**
         * Selects the details button and shows the header section instead of the footer list;
         * showStatsTab is its mirror image.
         */
        private fun showFormTab(it: View) {
            binding.detailsButton.isSelected = true
            binding.actionButton.isSelected = false
            binding.headerInclude.root.visibility = View.VISIBLE
            binding.footerInclude.root.visibility = View.GONE
        }

        private fun showStatsTab(it: View) {
            binding.detailsButton.isSelected = false
            binding.actionButton.isSelected = true
            binding.headerInclude.root.visibility = View.GONE
            binding.footerInclude.root.visibility = View.VISIBLE
        }

        private fun onPreviousResultClick(
            ride: Ride,
            previousResultClickLister: (raceId: Int, clickedDate: String) -> Unit,
            it: View
        ) {
            // Only the first previous result counts, and getOrNull(0) yields null on an empty
            // list, so nothing is reported when there are no results.
            val raceId: Int? = ride.horse.previousResults?.getOrNull(0)?.raceId
            val date: String? = ride.horse.previousResults?.getOrNull(0)?.date
            if (null != raceId && null != date) {
                previousResultClickLister.invoke(
                    raceId,
                    date
                )
            }
        }

        private fun onHorseClick(
            horseClickListener: (clickedHorseId: Int?) -> Unit,
            ride: Ride,
            it: View
        ) {
            horseClickListener.invoke(ride.horse.horseReference?.id)
        }

        private fun onTrainerClick(
            trainerClickListener: (clickedTrainerId: Int?) -> Unit,
            ride: Ride,
            it: View
        ) {
            trainerClickListener.invoke(ride.trainer.personReference?.id)
        }

        private fun onJockeyClick(
            jockeyClickedListener: (clickedJockeyId: Int?) -> Unit,
            ride: Ride,
            it: View
        ) {
            jockeyClickedListener.invoke(ride.jockey.personReference?.id)
        }

        private fun onOddsClick(
            oddsClickedListener: (oddId: String?) -> Unit,
            ride: Ride,
            it: View
        ) {
            // Passes the value of the first external reference, or null if any link in the chain
            // is missing or the list is empty.
            oddsClickedListener.invoke(ride.rideReference?.externalReference?.firstOrNull()?.value)
        }

        /**
         * The header, details and arrow taps all share this toggle, so any of them flips the card
         * between states.
         */
        private fun onHeaderClick(it: View) {
            if (isExpanded) collapse()
            else expand()
        }

        private fun onDetailsClick(it: View) {
            if (isExpanded) collapse()
            else expand()
        }

        private fun onArrowClick(it: View) {
            if (isExpanded) collapse()
            else expand()
        }

        /**
         * Resets both header fields to "-" first, so a ride with no usable stats never shows
         * numbers left over from a recycled card.
         */
        private fun bindStrikeRates(ride: Ride) {
            binding.headerInclude.setCourseName("-")
            binding.headerInclude.setHorseName("-")
            val allStats = ride.horseLifetimeStats
            if (!allStats.isNullOrEmpty()) {
                // Only the first lifetime-stats entry is read, and its counts arrive as strings; a
                // non-numeric value turns into null and leaves the "-" in place.
                val runCount: Int? = allStats[0].runCount?.toIntOrNull()
                val winCount: Int? = allStats[0].winCount?.toIntOrNull()
                val placeCount: Int? = allStats[0].placeCount?.toIntOrNull()

                if (runCount != null && winCount != null && placeCount != null) {
                    // 100 / total * whatever = proportion
                    if (winCount != 0) {
                        // The win count as a percentage of runs, e.g. 3 wins from 12 runs gives 3
                        // * 100 / 12 = 25.0, written with one decimal.
                        val courseRate = winCount * 100.0f / runCount
                        binding.headerInclude.setCourseName(String.format("%.1f", courseRate))
                    }

                    // A zero place count keeps "-" rather than showing 0.0; for example 5 places
                    // from 20 runs gives 25.0.
                    if (placeCount != 0) {
                        val horseRate = placeCount * 100.0f / runCount
                        binding.headerInclude.setHorseName(String.format("%.1f", horseRate))
                    }
                }
            }
        }


        fun getBinding(): RideItemBinding3 {
            return binding
        }

        /**
         * Every listener is set again on each call so the lambdas capture this ride and not one
         * from an earlier bind.
         */
        fun bind(
            ride: Ride,
            horseClickListener: (clickedHorseId: Int?) -> Unit,
            trainerClickListener: (clickedTrainerId: Int?) -> Unit,
            jockeyClickedListener: (clickedJockeyId: Int?) -> Unit,
            oddsClickedListener: (oddId: String?) -> Unit,
            previousResultClickLister: (raceId: Int, clickedDate: String) -> Unit
        ) {
            // data binding variable id of the ride
            binding.setVariable(39, ride)

            val silkImage = binding.root.findViewById<AppCompatImageView>(R.id.silkImage)

            // Clearing the Glide request first stops an earlier load for a recycled holder from
            // finishing later and overwriting the grey silk.
            if (ride.silkFilename == null) {
                Glide.with(binding.root.context).clear(silkImage)
                silkImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.grey_silk
                    )
                )
            } else {
                Glide.with(binding.root.context)
                    .load("https://www.raceinfo.example/images/silks/${ride.silkFilename}")
                    .transition(withCrossFade())
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.grey_silk)
                            .error(R.drawable.grey_silk)
                    )
                    .into(silkImage)
            }

            // Chips list the medication names first, followed by each non-null short code from the
            // race-history stats, in their original order.
            val meds = ArrayList<String>()
            meds.addAll(ride.medicationNames)
            val raceHistoryStats = ride.raceHistoryStats
            raceHistoryStats?.forEach { rhs ->
                rhs.shortCode?.let {
                    meds.add(it)
                }
            }

            val medsContainer = binding.infoContainer
            // Emptied before refilling, because the container keeps the previous ride's chips when
            // the holder is reused.
            medsContainer.removeAllViews()

            meds.forEach {
                medsContainer.addView(
                    createIconView(
                        it,
                        binding.root.context,
                        medsContainer
                    )
                )
            }

            // Each of these four views reports a different id: horse, trainer, jockey, or odds
            // reference.
            binding.statusText.setOnClickListener {
                onHorseClick(horseClickListener, ride, it)
            }

            binding.footerText.setOnClickListener {
                onTrainerClick(trainerClickListener, ride, it)
            }

            binding.formText.setOnClickListener {
                onJockeyClick(jockeyClickedListener, ride, it)
            }

            binding.secondaryButton.setOnClickListener {
                onOddsClick(
                    oddsClickedListener,
                    ride,
                    it
                )
            }

            // Bind the star rating
            val stars = ride.timeformStars
            // Star icons are rebuilt on every bind for the same reason; null or zero stars leave
            // the row empty.
            binding.bottomContainer.removeAllViews()
            if (stars != null && stars.toInt() != 0) {

                // One image per star, e.g. 3 stars adds three ic_star views.
                for (i in 1..stars) {
                    val star = AppCompatImageView(binding.root.context)
                    star.setImageResource(R.drawable.ic_star)
                    binding.bottomContainer.addView(star)
                }
            }

            // These three views toggle expansion rather than opening anything.
            binding.extraText.setOnClickListener {
                onHeaderClick(it)
            }
            binding.trainerText.setOnClickListener {
                onDetailsClick(it)
            }
            binding.logoImage.setOnClickListener {
                onArrowClick(it)
            }

            bindStrikeRates(ride)
            // Each bind resets the tab selection to the details tab and hides the footer, while
            // the header's visibility follows the holder's current expand state.
            binding.detailsButton.isSelected = true
            binding.actionButton.isSelected = false
            binding.footerInclude.root.visibility = View.GONE
            binding.headerInclude.root.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.detailsButton.setOnClickListener {
                showFormTab(it)
            }
            binding.actionButton.setOnClickListener {
                showStatsTab(it)
            }

            // The form list adapter is replaced when the ride has previous results and cleared
            // otherwise.
            ride.horse.previousResults?.let { results ->
                binding.footerInclude.itemsList.adapter =
                    FormAdapter(
                        results
                    ) { raceId, date ->
                        previousResultClickLister(raceId, date)
                    }
                binding.footerInclude.itemsList.layoutManager =
                    LinearLayoutManager(binding.root.context)
                // Checking the count keeps a rebound holder from stacking another divider on each
                // bind.
                if (binding.footerInclude.itemsList.itemDecorationCount == 0) {
                    binding.footerInclude.itemsList.addItemDecoration(
                        DividerItemDecoration(
                            binding.root.context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                }
            } ?: run {
                // Without this, a recycled card would still show the previous ride's form list.
                binding.footerInclude.itemsList.adapter = null
            }


            binding.headerInclude.detailsButton.setOnClickListener {
                onPreviousResultClick(ride, previousResultClickLister, it)
            }

            // Applies the ride variable set above right away, so the views are filled before the
            // row is drawn, not on a later frame.
            binding.executePendingBindings()
        }

        private fun createIconView(
            it: String,
            context: Context,
            medsContainer: ViewGroup
        ): View {
            val inflater = LayoutInflater.from(context)
            // The row is inflated with the container as parent for layout params but not attached;
            // the caller adds it.
            val iconLayout = inflater.inflate(R.layout.headgear_icon, medsContainer, false)

            val iconTextView = iconLayout.findViewById<TextView>(R.id.iconText)
            iconTextView.text = it

            return iconLayout
        }

        /**
         * Hides the odds container and both include sections and turns the arrow back to 0
         * degrees.
         */
        private fun collapse() {
            binding.oddsContainer.visibility = View.GONE
            binding.headerInclude.root.visibility = View.GONE
            binding.footerInclude.root.visibility = View.GONE
            animateArrow(180F, 0F)
            isExpanded = false
        }

        /**
         * Spins the arrow view over 250 ms around its centre; the listener sets its resting
         * rotation to b at the start and c at the end.
         */
        private fun animateArrow(b: Float, c: Float) {
            val rotateAnimation = RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 250
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.logoImage.rotation = b
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.logoImage.rotation = c
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            binding.logoImage.startAnimation(rotateAnimation)
        }

        /**
         * Opening always lands on the details tab, with the odds and header visible and the arrow
         * at 180 degrees.
         */
        private fun expand() {
            binding.detailsButton.isSelected = true
            binding.actionButton.isSelected = false
            binding.oddsContainer.visibility = View.VISIBLE
            binding.headerInclude.root.visibility = View.VISIBLE
            animateArrow(0F, 180F)
            isExpanded = true
        }
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * The layout id serves as the view type, and onCreateViewHolder inflates whatever id it
     * receives, so every row uses the same card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.racecard_runner_card // use any layout defined in xml
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<RideItemBinding3>(
            layoutInflater, viewType, parent, false
        )
        return RideViewHolder(binding)
    }

    private class RideDiffCallback : DiffUtil.ItemCallback<Ride>() {
        override fun areItemsTheSame(oldItem: Ride, newItem: Ride): Boolean {
            // Rides are matched by horse id; two rides whose horse ids are both null also count as
            // the same item.
            return oldItem.horse.horseReference?.id == newItem.horse.horseReference?.id
        }

        override fun areContentsTheSame(oldItem: Ride, newItem: Ride): Boolean {
            // Uses Ride's equals, so the contents check is only as fine-grained as that equals is.
            return oldItem == newItem
        }
    }
}
