/*
 * Shows the non-runners list as one RecyclerView of meeting headings and race rows, picking each
 * row's layout from the item's style value. New data comes in through updateItems, which diffs it
 * against the current items so only changed rows are redrawn. Binding then casts each item to the
 * type its style implies. Race rows get section start and end flags from SectionHelper and pass
 * clicks back through the callback given to the constructor.
 */
package com.fensabex.app.horseRacingUi.nonrunners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.android.BR
import com.fensabex.app.databinding.MeetingSummaryBinding
import com.fensabex.app.databinding.NonRunnersRaceBinding
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.model.MeetingSummary
import com.fensabex.app.model.NonRunnersMeeting
import com.fensabex.app.model.NonRunnersRace
import com.fensabex.app.util.SectionHelper

class NonRunnersAdapter(
    private val clickCallback: (NonRunnersRace) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed only in updateItems, and its positions are the ones RecyclerView asks the adapter to
     * create and bind.
     */
    private var items: MutableList<StyleProvider> = mutableListOf()

    fun updateItems(newData: List<StyleProvider>){
        // The callback holds this same items list, not a copy, so the diff must be calculated
        // before the list is cleared below; clearing first would leave the old side of the diff
        // empty.
        val diffCallback = DiffCallback(items, newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newData)
        // Dispatched only once items holds the new data, because RecyclerView may bind the changed
        // positions right away.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (TextStyle2.fromValue(viewType)) {
            TextStyle2.TYPE_HEADING -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: MeetingSummaryBinding = DataBindingUtil.inflate(inflater, R.layout.nonrunners_meeting, parent, false)
                MeetingViewHolder(binding)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: NonRunnersRaceBinding = DataBindingUtil.inflate(inflater, R.layout.nonrunners_race, parent, false)
                RaceViewHolder(binding)
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The style decides the cast: a heading must be a NonRunnersMeeting and content a
        // NonRunnersRace, or the cast throws a ClassCastException.
        when (TextStyle2.fromValue(getItemViewType(position))) {
            TextStyle2.TYPE_HEADING -> {
                val item = items[position] as NonRunnersMeeting
                (holder as MeetingViewHolder).bind(item.meetingSummary)
            }
            TextStyle2.TYPE_CONTENT -> {
                val item = items[position] as NonRunnersRace
                // Both flags are worked out by SectionHelper from this position and the whole item
                // list.
                val isStartOfSection = SectionHelper.isSectionStart(position, items)
                val isEndOfSection =  SectionHelper.isSectionEnd(position, items)
                (holder as RaceViewHolder).bind(item, isStartOfSection, isEndOfSection, clickCallback)
            }

            else -> return
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int = items[position].style.value

    inner class MeetingViewHolder(
        private val view: MeetingSummaryBinding
    ) : RecyclerView.ViewHolder(view.root) {

        fun bind(meetingSummary: MeetingSummary) {
            view.setVariable(BR.meetingSummary, meetingSummary)
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // briefly show its previous item.
            view.executePendingBindings()
        }
    }

    inner class RaceViewHolder(
        private val view: NonRunnersRaceBinding
    ) : RecyclerView.ViewHolder(view.root) {

        fun bind(
            race: NonRunnersRace,
            isStartOfSection: Boolean,
            isEndOfSection: Boolean,
            raceClicked: (NonRunnersRace) -> Unit
        ) {
            view.setVariable(BR.item, race)
            view.executePendingBindings()
            if(isStartOfSection){
                view.footerDivider.visibility = View.VISIBLE
            }else{
                view.footerDivider.visibility = View.GONE
            }

            if(isEndOfSection){
                view.topDivider.visibility = View.VISIBLE
            }else{
                view.topDivider.visibility = View.GONE
            }
            // The listener is replaced on every bind, so a recycled row reports the race it
            // currently shows.
            view.root.setOnClickListener {
                raceClicked.invoke(race)
            }
        }

    }

    inner class DiffCallback(
        private val oldList: List<StyleProvider>,
        private val newList: List<StyleProvider>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Two items count as the same entry when their styles match. areContentsTheSame then
            // uses equals to decide whether that row needs rebinding.
            return oldList[oldItemPosition].style == newList[newItemPosition].style
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = oldList[oldItemPosition] == newList[newItemPosition]
    }

}
