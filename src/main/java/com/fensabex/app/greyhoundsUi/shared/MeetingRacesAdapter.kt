/*
 * Shows meetings as expandable groups whose children are that meeting's races, built on
 * ExpandableGroupAdapter in vertical, grid style. Each MeetingItem wraps a Meeting and hands its
 * races to the base adapter as children. The base adapter asks this class to create and bind one
 * holder type for meeting rows and another for race rows. Meeting rows get a chevron animation
 * that matches their expanded state. A click on a race row is reduced to its Race and passed to
 * the clickCallback supplied by the owner.
 */
package com.fensabex.app.greyhoundsUi.shared

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.adapters.ExpandableGroupAdapter
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.Race

class MeetingRacesAdapter(private val meetings: ArrayList<MeetingItem>, private val context: Context,
                      private val clickCallback: (Race) -> Unit)
    : ExpandableGroupAdapter<Race, MeetingRacesAdapter.MeetingItem, MeetingRacesAdapter.MeetingViewHolder,
        MeetingRacesAdapter.RaceViewHolder>(
        meetings, ExpandableGroupAdapter.ExpandDirection.VERTICAL, ExpandableGroupAdapter.LayoutStyle.GRID, 5) {


    /**
     * Group entry for the base adapter; its children are read from meeting.races on each call, so
     * the group keeps no list of its own.
     */
    class MeetingItem(
        val meeting: Meeting
    ) : ExpandableGroupAdapter.ExpandableGroup<Race>() {
        override fun getChildren(): List<Race> = meeting.races
    }

    class MeetingViewHolder(
        val binding: ViewDataBinding
    ) : ExpandableGroupAdapter.ParentViewHolder(binding.root) {
        fun bindMeeting(meeting: Meeting) {
            // Data binding variable id of the meeting
            binding.setVariable(24, meeting)
            // executePendingBindings pushes the new value into the views at once rather than on
            // the next frame, so a recycled row does not briefly show the previous meeting.
            binding.executePendingBindings()
        }
    }

    class RaceViewHolder(
        private val binding: ViewDataBinding
    ) : ExpandableGroupAdapter.ChildViewHolder(binding.root) {
        fun bindRace(race: Race) {
            binding.setVariable(BR.item, race)
            binding.executePendingBindings()
        }
    }

    override fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): MeetingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.greyhounds_racecards_meeting, parent, false)
        return MeetingViewHolder(binding)
    }

    override fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): RaceViewHolder {
        val layoutInflater = LayoutInflater.from(child.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.greyhounds_racecards_race, child, false)
        return RaceViewHolder(binding)
    }

    override fun onBindParentViewHolder(
        parentViewHolder: MeetingViewHolder,
        expandableType: MeetingItem,
        i: Int
    ) {
        // The meeting layout must contain an ImageView with id chevron, or the !! throws. A fresh
        // drawable is loaded on each bind so its animation starts from its first frame: an
        // expanded group plays down-to-up and a collapsed one plays up-to-down. The later cast to
        // Animatable throws if the drawable resource is not animated.
        val chevronImage = parentViewHolder.binding.root.findViewById<ImageView>(R.id.chevron)!!
        if (expandableType.isExpanded())
            chevronImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.down_to_up_chevron
                )
            )
        else
            chevronImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.up_to_down_chevron
                )
            )
        (chevronImage.drawable as Animatable).start()
        parentViewHolder.bindMeeting(meetings[i].meeting)
    }

    override fun onBindChildViewHolder(
        childViewHolder: RaceViewHolder,
        expandedType: Race,
        expandableType: MeetingItem,
        i: Int
    ) {
        // Race rows bind only the race; the parent group and position passed in are not used.
        childViewHolder.bindRace(expandedType)
    }

    override fun onParentExpansionChanged(
        expandableViewHolder: MeetingViewHolder,
        expandableType: MeetingItem
    ) {
    }

    override fun onChildClicked(
        expandableViewHolder: MeetingViewHolder,
        expandedViewHolder: RaceViewHolder,
        expandedType: Race,
        expandableType: MeetingItem
    ) {
        // Only the race reaches the callback; the holders and the group it came from are dropped.
        clickCallback(expandedType)
    }



}
