/*
 * Shows one row per player in a RecyclerView, binding the player to a data-bound layout and
 * filling a container in the row with small time-and-icon views built from that player's match
 * events. As a ListAdapter it takes whole lists through submitList, and the diffing is configured
 * through AsyncDifferConfig, which runs it on a background executor by default. Rows are inflated
 * once per view holder and refilled on every bind.
 */
package com.fensabex.app.footballUi.details.teams

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.PlayerBinding
import com.fensabex.app.footballUi.details.teams.TeamLineupFragment.PlayerEvents

internal class PlayerEventsAdapter : ListAdapter<PlayerEvents, PlayerEventsAdapter.PlayerViewHolder>(AsyncDifferConfig.Builder(PlayerDiffCallback()).build()) {

    internal inner class PlayerViewHolder(private val view: PlayerBinding) : RecyclerView.ViewHolder(view.root) {

        /**
         * Inflates player_event without attaching it, so the caller decides where to add it; the
         * time text is set only if the text view is found, while the icon view is assumed to
         * exist.
         */
        private fun createEventView(eventTime: String?, iconId: Int, context: Context, viewGroup: ViewGroup): View {
            val playerEventTime = LayoutInflater.from(context)
                    .inflate(R.layout.player_event, viewGroup, false)
            (playerEventTime.findViewById(R.id.playerEventText) as TextView?)?.text = eventTime
            val icon = playerEventTime.findViewById<ImageView>(R.id.playerEventIcon)
            icon.setImageResource(iconId)
            return playerEventTime
        }

        internal fun bind(playerEvents: PlayerEvents) {
            val playerEventsNew = view.root.findViewById<LinearLayout>(R.id.playerEvents)
            // View holders are recycled, so without clearing, the event views of a previously
            // bound player would stay and pile up on every rebind.
            playerEventsNew.removeAllViews()
            for (event in playerEvents.events) {
                // Events without a match time are skipped, and an event type string other than the
                // five listed adds no view.
                if (event.matchTime != null) {
                    when (event.event.eventType.eventType) {
                        "GOAL" -> playerEventsNew.addView(createEventView(event.matchTime, R.drawable.ic_football, view.root.context, playerEventsNew))
                        "SUBSTITUTION_ON" -> playerEventsNew.addView(createEventView(event.matchTime, R.drawable.ic_arrow_upward, view.root.context, playerEventsNew))
                        "SUBSTITUTION_OFF" -> playerEventsNew.addView(createEventView(event.matchTime, R.drawable.ic_arrow_downward, view.root.context, playerEventsNew))
                        "YELLOW_CARD" -> playerEventsNew.addView(createEventView(event.matchTime, R.drawable.ic_yellow_card, view.root.context, playerEventsNew))
                        "RED_CARD" -> playerEventsNew.addView(createEventView(event.matchTime, R.drawable.ic_red_card, view.root.context, playerEventsNew))
                    }
                }
            }
            // 32 is the binding variable id of the player
            view.setVariable(32, playerEvents.player)
            // Applies the player variable right away so the row shows the new player before it is
            // laid out, rather than on the next frame.
            view.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        // Not attached to the parent, because RecyclerView adds the item view itself.
        val playerBinding = DataBindingUtil.inflate<PlayerBinding>(
                LayoutInflater.from(parent.context), R.layout.football_player, parent, false)
        return PlayerViewHolder(playerBinding)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    private class PlayerDiffCallback : DiffUtil.ItemCallback<PlayerEvents>() {

        /**
         * Both checks use data class equality, which covers the player, the starter flag and the
         * events list; a player whose events changed counts as a different item, so the row is
         * removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: PlayerEvents, newItem: PlayerEvents): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: PlayerEvents, newItem: PlayerEvents): Boolean = oldItem == newItem
    }
}
