/*
 * Lists the user's subscriptions in a RecyclerView, binding each Subscription into a
 * my_selection_item row through data binding. ListAdapter diffs submitted lists off the main
 * thread with SelectionDiffCallback, which matches rows by subscriptionId. The adapter keeps both
 * click lambdas and passes them to SelectionHolder.bind on every bind. A tap on the icon reports a
 * delete, and a tap on the row reports a selection.
 */
package com.fensabex.app.horseRacingUi.myStable.mySelections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.SubscriptionBinding
import com.fensabex.app.model.Subscription

class MySelectionsAdapter(
    private val clickListener: (Subscription) -> Unit,
    private val deleteClickListener: (Subscription) -> Unit
) : ListAdapter<Subscription, MySelectionsAdapter.SelectionHolder>(
    AsyncDifferConfig.Builder(SelectionDiffCallback()).build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionHolder {
        return SelectionHolder(
            view = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.my_selection_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SelectionHolder, position: Int) {
        holder.bind(
            subscription = getItem(position),
            position = position,
            clickListener = clickListener,
            deleteClickListener = deleteClickListener
        )
    }

    inner class SelectionHolder internal constructor(
        private val view: SubscriptionBinding
    ) : RecyclerView.ViewHolder(view.root) {

        fun bind(
            subscription: Subscription,
            position: Int,
            clickListener: (Subscription) -> Unit,
            deleteClickListener: (Subscription) -> Unit
        ) {
            view.setSubscription(subscription)
            // Applies the binding at once so a recycled row does not briefly show the old
            // subscription.
            view.executePendingBindings()

            // Both listeners capture the subscription given to this bind, so a recycled holder
            // never reports the item it showed before.
            view.iconImage.setOnClickListener {
                deleteClickListener.invoke(subscription)
            }

            itemView.setOnClickListener {
                clickListener.invoke(subscription)
            }

            // Only the first row hides its divider.
            view.dividerView.visibility = if (position == 0) View.GONE else View.VISIBLE
        }
    }
}

private class SelectionDiffCallback : DiffUtil.ItemCallback<Subscription>() {

    override fun areItemsTheSame(oldItem: Subscription, newItem: Subscription): Boolean {
        // The same subscriptionId means the same row even if other fields changed, and
        // areContentsTheSame then decides whether that row is rebound.
        return oldItem.subscriptionId == newItem.subscriptionId
    }

    override fun areContentsTheSame(oldItem: Subscription, newItem: Subscription): Boolean {
        return oldItem == newItem
    }
}
