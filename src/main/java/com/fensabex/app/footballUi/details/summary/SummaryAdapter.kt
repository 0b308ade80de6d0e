/*
 * Shows a list of text pairs in a RecyclerView, one line per pair, with a horizontal gravity fixed
 * when the adapter is built. Lists arrive through submitList, and rows that compare equal are kept
 * rather than redrawn; each row is inflated from the summary event layout and shows the pair's two
 * strings joined by a space.
 */
package com.fensabex.app.footballUi.details.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.databinding.TitleBinding

private class EventDiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {

  /**
   * Pairs carry no id, so identity and content both come down to value equality, and two equal
   * pairs count as the same item.
   */
  override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
    return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
    return oldItem == newItem
  }
}

class SummaryAdapter(private val context: Context, val gravity: Int) :
    ListAdapter<Pair<String, String>, SummaryAdapter.EventViewHolder>(
        EventDiffCallback()
    ) {

  inner class EventViewHolder(private val binding: TitleBinding) :
      RecyclerView.ViewHolder(binding.root) {

    fun bind(events: Pair<String, String>) {
      // For example the pair ("XY Zz", "12, 40") shows as "XY Zz 12, 40".
      binding.setVariable(BR.text, "${events.first} ${events.second}")
      binding.titleText.gravity = gravity
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
    val binding =
        DataBindingUtil.inflate<TitleBinding>(
            LayoutInflater.from(parent.context), R.layout.football_summary_event, parent, false
        )
    return EventViewHolder(binding)
  }

  override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
    val events: Pair<String, String> = currentList[position]
    holder.bind(events)
  }

  override fun getItemCount() = currentList.size
}
