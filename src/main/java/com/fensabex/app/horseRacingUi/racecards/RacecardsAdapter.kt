/*
 * Shows racing meetings and races as one flat RecyclerView list, choosing a layout and holder for
 * each item from its style value. getItemViewType turns each item's style into an int,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to its
 * model class and hands it to that holder. The heading layout and holder depend on isEarlyEntry,
 * so creation and binding must agree on it. Race rows also get divider flags worked out from their
 * position in the current list. Row taps go to clickCallback, and the bet button on tip rows goes
 * to onOddsClicked.
 */
package com.fensabex.app.horseRacingUi.racecards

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
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.databinding.MeetingHeaderBinding
import com.fensabex.app.databinding.RaceHorseBindingBase
import com.fensabex.app.databinding.RaceSummaryBinding
import com.fensabex.app.databinding.TextBaseBinding
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.Race
import com.fensabex.app.util.SectionHelper

/**
 * clickCallback receives the Race of a tapped race or tip row, and onOddsClicked receives two
 * nullable reference values. isEarlyEntry is read both when holders are created and when they are
 * bound, so it stays fixed for the adapter's lifetime.
 */
class RacecardsAdapter(
    private val clickCallback: (Race) -> Unit,
    private val onOddsClicked: (String?, String?) -> Unit,
    private val isEarlyEntry: Boolean = false
) :
    ListAdapter<StyleProvider, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(RacecardsDiffCallback())
            .build()
    ) {

    /**
     * Both values come from the race's top-rated horse: the ride reference is passed first and the
     * market reference second. The view argument is not used.
     */
    private fun onOddsClick(race: Race, view: View) {
        val topRatedHorse = race.topRatedHorse
        // A reference list with no "skybet" entry, a null horse or a null list gives null, and
        // onOddsClicked then receives null.
        val skyRefValue =
            topRatedHorse?.rideReference?.externalReference?.firstOrNull { it.ref == "skybet" }?.value
        // Looks up the market reference the same way as the ride reference above.
        val marketExtRefValue =
            topRatedHorse?.marketReference?.externalReference?.firstOrNull { it.ref == "skybet" }?.value
        onOddsClicked(skyRefValue, marketExtRefValue)
    }

    /**
     * The casts depend on each style matching its model class: heading items must be Meeting and
     * both content styles must be Race, or a ClassCastException is thrown here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (TextStyle2.fromValue(getItemViewType(position))) {
            TextStyle2.TYPE_HEADING -> {
                val item = currentList[position] as Meeting
                if (isEarlyEntry) {
                    (holder as EarlyEntryMeetingHolder).bind(item)
                } else {
                    (holder as MeetingHolder).bind(item)
                }
            }


            TextStyle2.TYPE_CONTENT -> {
                val item = currentList[position] as Race
                // The flags are recomputed from the whole current list on every bind, so a row's
                // dividers depend on its neighbours at the time it is bound.
                val sectionStart = SectionHelper.isSectionStart(position, currentList)
                val sectionEnd = SectionHelper.isSectionEnd(position, currentList)
                (holder as RaceHolder).bind(item, sectionStart, sectionEnd, clickCallback)
            }

            TextStyle2.TYPE_SECONDARY_CONTENT -> {
                val item = currentList[position] as Race
                val sectionStart = SectionHelper.isSectionStart(position, currentList)
                val sectionEnd = SectionHelper.isSectionEnd(position, currentList)
                (holder as TipHolder).bind(item, sectionStart, sectionEnd, clickCallback)
                // Setting the listener on every bind means a recycled holder always reports the
                // item it is showing now, not an earlier one.
                holder.binding.betButton.setOnClickListener { view -> onOddsClick(item, view) }
            }
            // A view type value that fromValue cannot map leaves the holder untouched.
            null -> {
                /*do nothing*/
            }
        }
    }

    /**
     * Every layout is inflated with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (TextStyle2.fromValue(viewType)) {
            TextStyle2.TYPE_HEADING -> if (isEarlyEntry) {
                val binding =
                    DataBindingUtil.inflate<TextBaseBinding>(
                        inflater,
                        R.layout.early_entry_meeting,
                        parent,
                        false
                    )
                EarlyEntryMeetingHolder(binding)
            } else {
                val binding: MeetingHeaderBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.racecards_meeting,
                        parent,
                        false
                    )
                MeetingHolder(binding)
            }
            TextStyle2.TYPE_CONTENT -> {
                val binding: RaceSummaryBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.racecards_race,
                        parent,
                        false
                    )
                RaceHolder(binding)
            }
            TextStyle2.TYPE_SECONDARY_CONTENT -> {
                val binding: RaceHorseBindingBase =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.racecards_tip,
                        parent,
                        false
                    )
                TipHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The int returned here is the same one that fromValue maps back in onCreateViewHolder, so
     * holders are pooled and reused only among items of the same style.
     */
    override fun getItemViewType(position: Int) = currentList[position].style.value


    inner class MeetingHolder(private val binding: MeetingHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Meeting) {
            // 24 is the data binding variable id of the meeting
            binding.setVariable(24, item)
            // One of two feed codes picks one of two logo drawables, and any other value hides the
            // logo. Visibility is set on every branch so a recycled row never keeps the previous
            // meeting's logo.
            val broadCastCode = item.meetingSummary.course.feedSource
            if (broadCastCode == "ATR") {
                binding.sponsorLogo.setImageResource(R.drawable.sky_sports_racing)
                binding.sponsorLogo.visibility = View.VISIBLE
            } else if (broadCastCode == "RUK") {
                binding.sponsorLogo.setImageResource(R.drawable.racing_tv_logo)
                binding.sponsorLogo.visibility = View.VISIBLE
            } else {
                binding.sponsorLogo.visibility = View.GONE
            }
            // Applies the bound variable right away instead of on the next frame, so the row is
            // measured with its new content.
            binding.executePendingBindings()
        }
    }

    inner class EarlyEntryMeetingHolder(private val binding: TextBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The early-entry heading shows only the formatted meeting title, with no logo.
         */
        fun bind(item: Meeting) {
            // 4 is the data binding variable id of the displayed text
            binding.setVariable(4, item.meetingSummary.formatTitle())
            binding.executePendingBindings()
        }
    }

    inner class RaceHolder(private val binding: RaceSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Race,
            sectionStart: Boolean,
            sectionEnd: Boolean,
            raceClicked: (Race) -> Unit
        ) {
            // Binds immediately so the row has its content before the divider visibility below is
            // set.
            binding.setVariable(BR.item, item)
            binding.executePendingBindings()
            if (sectionStart) {
                binding.footerDivider.visibility = View.VISIBLE
            } else {
                binding.footerDivider.visibility = View.GONE
            }
            if (sectionEnd) {
                binding.headerDivider.visibility = View.VISIBLE
            } else {
                binding.headerDivider.visibility = View.GONE
            }

            // Replaced on every bind so the callback gets the race now shown in this recycled row.
            binding.root.setOnClickListener { onRaceClicked(raceClicked, item, it) }

        }

        /**
         * Only the bound race is forwarded; the clicked view is ignored.
         */
        private fun onRaceClicked(raceClicked: (Race) -> Unit, item: Race, @Suppress("UNUSED_PARAMETER") v: View?) {
            raceClicked(item)
        }
    }

    inner class TipHolder(val binding: RaceHorseBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Race,
            sectionStart: Boolean,
            sectionEnd: Boolean,
            raceClicked: (Race) -> Unit
        ) {
            // Sets both the race and its top-rated horse, which may be null, as binding variables.
            binding.setRace(item)
            binding.setTopRatedHorse(item.topRatedHorse)
            // Clearing the Glide request on the view stops an earlier load, started when this row
            // showed another race, from later replacing the grey silk.
            if (item.topRatedHorse?.silkFilename == null) {
                Glide.with(binding.root.context).clear(binding.silkImage)
                binding.silkImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.grey_silk
                    )
                )
            } else {
                // The grey silk shows while the image loads and stays if the load fails.
                val bitmapTransform =
                    RequestOptions()
                        .placeholder(R.drawable.grey_silk)
                        .error(R.drawable.grey_silk)
                // The image address is a fixed base path followed directly by the horse's silk
                // file name.
                val url = "https://www.media-host.example/images/silks/" + item.topRatedHorse.silkFilename
                Glide.with(binding.root.context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(bitmapTransform)
                    .into(binding.silkImage)
            }
            // Flushes the race and horse variables into the views before the dividers and click
            // listener are updated.
            binding.executePendingBindings()
            // Every bind sets both dividers, so a recycled row does not keep dividers from its
            // previous position.
            if (sectionStart) {
                binding.topDivider.visibility = View.VISIBLE
            } else {
                binding.topDivider.visibility = View.GONE
            }
            if (sectionEnd) {
                binding.bottomDivider.visibility = View.VISIBLE
            } else {
                binding.bottomDivider.visibility = View.GONE
            }
            binding.root.setOnClickListener { onRaceClicked(raceClicked, item, it) }
        }

        private fun onRaceClicked(raceClicked: (Race) -> Unit, item: Race, @Suppress("UNUSED_PARAMETER") v: View?) {
            raceClicked(item)
        }
    }

    /**
     * Lets the list differ work out moves, inserts and changes when a new list is submitted, so
     * rows animate individually.
     */
    private class RacecardsDiffCallback : DiffUtil.ItemCallback<StyleProvider>() {
        /**
         * Identity follows the old item's style. For example, an old heading with meeting id 7
         * matches a new Meeting with id 7, while a Race at that place never matches. The heading
         * branch checks only that the new item is a Meeting, not its style.
         */
        override fun areItemsTheSame(oldItem: StyleProvider, newItem: StyleProvider): Boolean {
            return oldItem.let {
                when (it.style) {
                    // Item identity is compared only by id (meeting reference id for meetings, race
                    // summary reference id for races), and the new item must also have the same style and type.
                    TextStyle2.TYPE_HEADING -> newItem is Meeting && newItem.meetingSummary.meetingReference.id == (oldItem as Meeting).meetingSummary.meetingReference.id
                    TextStyle2.TYPE_CONTENT -> newItem.style == TextStyle2.TYPE_CONTENT && newItem is Race && newItem.raceSummaryReference.id == (oldItem as Race).raceSummaryReference.id
                    TextStyle2.TYPE_SECONDARY_CONTENT -> (newItem.style == TextStyle2.TYPE_SECONDARY_CONTENT) && newItem is Race && newItem.raceSummaryReference.id == (oldItem as Race).raceSummaryReference.id
                }
            }
        }

        /**
         * Runs only for pairs that areItemsTheSame accepted and depends on the models' equals. A
         * pair that does not match causes the row to be rebound.
         */
        override fun areContentsTheSame(oldItem: StyleProvider, newItem: StyleProvider): Boolean {
            return oldItem.let {
                when (it.style) {
                    // Contents are full equality; a new item of another type never matches, and
                    // a style change already counts as a removal plus an insert.
                    TextStyle2.TYPE_HEADING -> newItem is Meeting && newItem == oldItem as Meeting
                    TextStyle2.TYPE_CONTENT -> newItem is Race && newItem == oldItem as Race
                    TextStyle2.TYPE_SECONDARY_CONTENT -> newItem is Race && newItem == oldItem as Race
                }
            }
        }
    }
}
