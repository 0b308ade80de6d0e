/*
 * Shows a list of most-followed horses in a RecyclerView, each row bound from a MostFollowedHorse
 * through data binding, plus a silk image loaded with Glide. ListAdapter diffs each submitted list
 * off the main thread with MostFollowedDiffCallback. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes the item and its position to MostFollowedHolder.bind. The two lambdas
 * given to the adapter reach every holder: a tap on the favourite icon reports the whole item,
 * while a tap on the row reports only its nested Horse.
 */
package com.fensabex.app.horseRacingUi.myStable.mostFollowed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fensabex.android.R
import com.fensabex.app.databinding.MostFollowedHorseBinding
import com.fensabex.app.model.Horse
import com.fensabex.app.model.MostFollowedHorse

class MostFollowedAdapter(
    private val myStableClicked: (MostFollowedHorse) -> Unit,
    private val horseClicked: (Horse) -> Unit
) :
    ListAdapter<MostFollowedHorse, MostFollowedAdapter.MostFollowedHolder>(
        AsyncDifferConfig.Builder(MostFollowedDiffCallback()).build()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MostFollowedHolder {
        return MostFollowedHolder(
            view = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.most_followed_horse_item,
                parent,
                false
            ),
            context = parent.context,
            myStableClickListener = myStableClicked,
            horseClickListener = horseClicked
        )
    }

    override fun onBindViewHolder(holder: MostFollowedHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class MostFollowedHolder internal constructor(
        private val view: MostFollowedHorseBinding,
        private val context: Context,
        private val myStableClickListener: (MostFollowedHorse) -> Unit,
        private val horseClickListener: (Horse) -> Unit
    ) : RecyclerView.ViewHolder(view.root) {

        fun bind(mostFollowedHorse: MostFollowedHorse, position: Int) {
            view.setHorse(mostFollowedHorse)
            // executePendingBindings applies the binding now instead of on the next frame, so a
            // recycled row does not briefly show the previous horse.
            view.executePendingBindings()

            // With a silk filename, Glide fetches the remote silk image and shows grey_silk while
            // it loads and if the load fails.
            mostFollowedHorse.silkFilename?.let {
                Glide
                    .with(context)
                    .load("https://www.racecards.example/images/silks/$it")
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.grey_silk)
                            .error(R.drawable.grey_silk)
                    )
                    .into(view.silkImage)
            } ?: run {
                // Without a filename, clearing first cancels any request this recycled view still
                // holds for an earlier horse, which could otherwise finish later and replace the
                // grey silk set next.
                Glide.with(context).clear(view.silkImage)
                view.silkImage.setImageResource(R.drawable.grey_silk)
            }

            // The listeners are set again on every bind so they capture this item, not the one the
            // recycled holder showed before.
            view.favouriteIcon.setOnClickListener {
                myStableClickListener.invoke(mostFollowedHorse)
            }

            itemView.setOnClickListener {
                horseClickListener.invoke(mostFollowedHorse.horse)
            }

            // The first row hides its background view and every later row shows it.
            view.background.visibility = if (position == 0) View.GONE else View.VISIBLE
        }
    }
}

private class MostFollowedDiffCallback : DiffUtil.ItemCallback<MostFollowedHorse>() {

    override fun areItemsTheSame(
        oldItem: MostFollowedHorse,
        newItem: MostFollowedHorse
    ): Boolean {
        // Rows are matched by horse reference id, so two horses whose references are both null
        // count as the same item.
        return oldItem.horse.horseReference?.id == newItem.horse.horseReference?.id
    }

    override fun areContentsTheSame(
        oldItem: MostFollowedHorse,
        newItem: MostFollowedHorse
    ): Boolean {
        // This uses the model's equals, so a matched row is rebound only when that equality
        // reports a change.
        return oldItem == newItem
    }
}
