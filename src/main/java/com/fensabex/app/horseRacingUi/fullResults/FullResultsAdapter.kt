/*
 * Shows a RecyclerView list of meeting headings and race rows, choosing each row's layout from the
 * item's style value. Callers pass a whole new list to updateItems, which diffs it against the
 * current list, replaces the contents and sends the resulting change notifications.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read that same style value, so the
 * holder made for a position matches the kind bound there. Race rows get section start and end
 * flags from their place in the list. Taps on a race row or on its favourite button go to the two
 * callbacks given at construction.
 */
package com.fensabex.app.horseRacingUi.fullResults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.databinding.MeetingSummaryBinding3
import com.fensabex.app.databinding.RaceBinding2
import com.fensabex.app.databinding.RaceTopHorsesBinding
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.Race
import com.fensabex.app.util.SectionHelper

/**
 * raceClickCallback fires on a tap anywhere on a race row, and replayClickCallback fires on that
 * row's favourite button.
 */
class FullResultsAdapter(
    private val raceClickCallback: ((Race) -> Unit),
    private val replayClickCallback: ((Race) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list and only updateItems replaces its contents. Every position in the
     * binding methods indexes into it.
     */
    private var items: MutableList<StyleProvider> = mutableListOf()

    fun updateItems(newData: List<StyleProvider>) {
        // The callback keeps a reference to this same mutable list, so the diff must be computed
        // before the list is cleared. Clearing first would make the old list look empty, and every
        // row would be reported as inserted.
        val callback = FullResultsDiffCallback(items, newData)
        val diffResult = DiffUtil.calculateDiff(callback)

        items.clear()
        items.addAll(newData)

        // Notifications go out only after items holds the new data, because the RecyclerView may
        // bind the changed positions at once.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast in each branch relies on the style matching the concrete class. A heading item
        // that is not a Meeting, or a content item that is not a Race, throws ClassCastException.
        when (TextStyle2.fromValue(getItemViewType(position))) {
            TextStyle2.TYPE_HEADING -> {
                val typedItem = item as Meeting
                (holder as MeetingViewHolder).bind(typedItem)
            }
            TextStyle2.TYPE_CONTENT -> {
                val typedItem = item as Race
                // Start and end flags come from the item's place in the whole list.
                val isSectionStart = SectionHelper.isSectionStart(position, items)
                val isSectionEnd = SectionHelper.isSectionEnd(position, items)
                (holder as RaceViewHolder).bind(typedItem, isSectionStart, isSectionEnd, raceClickCallback, replayClickCallback)
            }
            TextStyle2.TYPE_SECONDARY_CONTENT -> {
                val typedItem = item as Race
                val isSectionStart = SectionHelper.isSectionStart(position, items)
                val isSectionEnd = SectionHelper.isSectionEnd(position, items)
                (holder as SecondaryRaceViewHolder).bind(typedItem, isSectionStart, isSectionEnd, raceClickCallback, replayClickCallback)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each case inflates its own layout with attachToRoot false, because the RecyclerView
        // attaches the row view itself.
        return when (TextStyle2.fromValue(viewType)) {
            TextStyle2.TYPE_HEADING -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<MeetingSummaryBinding3>(inflater, R.layout.full_results_meeting, parent, false)
                MeetingViewHolder(view)
            }
            TextStyle2.TYPE_CONTENT -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<RaceBinding2>(inflater, R.layout.full_results_race, parent, false)
                RaceViewHolder(view)
            }
            TextStyle2.TYPE_SECONDARY_CONTENT -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<RaceTopHorsesBinding>(inflater, R.layout.full_results_result, parent, false)
                SecondaryRaceViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The style's numeric value is the view type, and TextStyle2.fromValue turns it back into a
     * style in the create and bind methods.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].style.value
    }

    class MeetingViewHolder(private val binding: MeetingSummaryBinding3) : RecyclerView.ViewHolder(binding.root) {

        fun bind(meeting: Meeting) {
            // 24 is the binding variable id for the meeting
            binding.setVariable(24, meeting)

            // feedSource picks the logo: the two listed codes each show their own drawable, and
            // any other value hides the image.
            val country = meeting.meetingSummary.course.feedSource

            when (country) {
                "ATR" -> {
                    binding.trackImage.setImageResource(R.drawable.sky_sports_racing)
                    binding.trackImage.visibility = View.VISIBLE
                }
                "RUK" -> {
                    binding.trackImage.setImageResource(R.drawable.racing_tv_logo)
                    binding.trackImage.visibility = View.VISIBLE
                }
                else -> {
                    // GONE is set explicitly because a recycled holder may still show the logo of
                    // a meeting it bound earlier.
                    binding.trackImage.visibility = View.GONE
                }
            }
            // Pushes the bound values onto the views now rather than on the next frame, so a
            // recycled row does not briefly show the previous meeting.
            binding.executePendingBindings()
        }
    }

    class RaceViewHolder(private val binding: RaceBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(race: Race, isSectionStart: Boolean, isSectionEnd: Boolean, clicked: (Race) -> Unit, replayClicked: (Race) -> Unit) {
            binding.setVariable(BR.item, race)
            binding.executePendingBindings()

            // Both flags set visibility in both directions on every bind, because holders are
            // reused. Otherwise a holder first bound at a section start and later reused
            // mid-section would keep its divider.
            if (isSectionStart) {
                binding.bottomDivider.visibility = View.VISIBLE
            } else {
                binding.bottomDivider.visibility = View.GONE
            }

            if (isSectionEnd) {
                binding.rootView.visibility = View.VISIBLE
            } else {
                binding.rootView.visibility = View.GONE
            }

            // Listeners are replaced on every bind, so the lambdas capture the race now shown and
            // not the one the holder first bound.
            binding.root.setOnClickListener {
                clicked.invoke(race)
            }

            binding.favouriteButton.setOnClickListener {
                replayClicked.invoke(race)
            }
        }
    }

    class SecondaryRaceViewHolder(private val binding: RaceTopHorsesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(race: Race, isSectionStart: Boolean, isSectionEnd: Boolean, clicked: (Race) -> Unit, replayClicked: (Race) -> Unit) {
            binding.setRace(race)
            // getOrNull gives null for a missing place. A race with two top horses binds a null
            // third horse, and a null topHorses list binds all three as null.
            binding.setFirstHorse(race.topHorses?.getOrNull(0))
            binding.setSecondHorse(race.topHorses?.getOrNull(1))
            binding.setThirdHorse(race.topHorses?.getOrNull(2))
            binding.executePendingBindings()

            // The divider and background follow the same reuse rule as the race row: both are
            // reset on every bind.
            if (isSectionStart) {
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.divider.visibility = View.GONE
            }

            if (isSectionEnd) {
                binding.background.visibility = View.VISIBLE
            } else {
                binding.background.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                clicked.invoke(race)
            }

            binding.favouriteButton.setOnClickListener {
                replayClicked.invoke(race)
            }
        }
    }

    /**
     * oldItems is the adapter's own list object, and DiffUtil reads it only while calculateDiff
     * runs.
     */
    class FullResultsDiffCallback(
        private val oldItems: List<StyleProvider>,
        private val newItems: List<StyleProvider>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items count as the same when their view types match
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // For old [meeting A, race 1] and new [meeting B, race 1], both pairs match by style,
            // and areContentsTheSame then decides whether position 0 is reported as changed.
            return oldItem.style == newItem.style
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare the data
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Uses the models' equals. A false result makes DiffUtil send a change notification,
            // so the row is rebound with the new item.
            return oldItem == newItem
        }
    }
}
