/*
 * Shows a match's events in a RecyclerView, with one match_event data-binding layout per row.
 * ListAdapter diffs each submitted list through DiffCallback, so only rows that changed are
 * rebound. Each bind first resets the score and divider visibility, then picks the row icon from
 * the event type string and hands the event to the binding.
 */
package com.fensabex.app.footballUi.details.commentary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.MatchEventBinding
import com.fensabex.app.model.MatchEvent

class CommentaryAdapter : ListAdapter<MatchEvent, CommentaryAdapter.ViewHolder>(DiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            DataBindingUtil.inflate<MatchEventBinding>(LayoutInflater.from(parent.context), R.layout.match_event, parent, false).let {
                ViewHolder(it)
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: MatchEventBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Visibility is reset at the start of every bind because holders are recycled. Without it,
         * a row that once showed FULL_TIME would keep its dividers and hidden score when reused
         * for a goal.
         */
        fun bind(event: MatchEvent) {
            binding.scoreText.visibility = View.VISIBLE
            binding.sideDivider.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
            // OWN_GOAL and GOAL share the football icon. Any other type clears the image, so a
            // recycled row never keeps an earlier icon.
            when(event.event.eventType.eventType){
                "OWN_GOAL" -> binding.iconImage.setImageResource(R.drawable.ic_football)
                "SUBSTITUTION_ON" -> binding.iconImage.setImageResource(R.drawable.ic_arrow_upward)
                "GOAL" -> binding.iconImage.setImageResource(R.drawable.ic_football)
                "RED_CARD" -> binding.iconImage.setImageResource(R.drawable.ic_red_card)
                "PENALTY" -> binding.iconImage.setImageResource(R.drawable.ic_pen)
                "YELLOW_CARD" -> binding.iconImage.setImageResource(R.drawable.ic_yellow_card)
                "END_OF_FIRST_HALF" -> binding.iconImage.setImageResource(R.drawable.ic_ht)
                "FULL_TIME" -> {
                    binding.iconImage.setImageResource(R.drawable.ic_ft)
                    binding.scoreText.visibility = View.GONE
                    binding.sideDivider.visibility = View.VISIBLE
                    binding.bottomDivider.visibility = View.VISIBLE
                }
                else -> binding.iconImage.setImageDrawable(null)
            }
            // 20 is the generated binding variable id of the event
            binding.setVariable(20, event)
            // Applies the new event at once instead of on the next frame, so the row is measured
            // with its real content.
            binding.executePendingBindings()
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<MatchEvent>() {
        override fun areContentsTheSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean = oldItem == newItem

        /**
         * Rows match by reference id. An event whose id stays the same but whose fields change is
         * redrawn in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean =
                oldItem.matchEventReference.id == newItem.matchEventReference.id
    }
}
