/*
 * Shows greyhound fast results in a RecyclerView as two kinds of card. getViewType sends a result
 * whose status is "Result" to the PENDING layout, which has three shimmering placeholder rows, and
 * sends every other status to the full card. The full card keeps one child view per top greyhound,
 * reusing children across binds. It expands or collapses a detail section with a chevron
 * animation, a fading label swap and a delayed transition on the list. The expanded flag is stored
 * on the result object itself, so onBindViewHolder can restore it after a holder is recycled.
 */
package com.fensabex.app.greyhoundsUi.fastResults

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.fensabex.android.R
import com.fensabex.app.databinding.GreyhoundFastResultBinding
import com.fensabex.app.databinding.GreyhoundFastResultBinding2
import com.fensabex.app.databinding.GreyhoundResultBinding
import com.fensabex.app.model.GreyhoundFastResult
import com.fensabex.app.model.RanGreyhound
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * recyclerView is kept so that expanding and collapsing can animate the list and scroll it. Its
 * layout manager must be a LinearLayoutManager, or the cast in scrollToItem throws.
 */
class FastResultsAdapter(
    private val recyclerView: RecyclerView,
    private val listener: AdapterListener
) :
    ListAdapter<GreyhoundFastResult, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(
            FastResultDiffCallback()
        ).build()
    ) {
    interface AdapterListener {
        fun onResultClick(result: GreyhoundFastResult)
    }

    /**
     * value is what getItemViewType returns and what onCreateViewHolder and onBindViewHolder
     * compare against.
     */
    private enum class ViewType(val value: Int) {
        PENDING(0),
        DONE(1)
    }

    inner class ResultCardViewHolder(val binding: GreyhoundFastResultBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PendingViewHolder(val binding: GreyhoundFastResultBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return getViewType(getItem(position))
    }

    /**
     * Fades trapText to transparent over 200 ms, then back by one reversed repeat. The listener
     * swaps the text at the repeat, when the label is fully transparent, so the old text never
     * flips visibly to the new one.
     */
    private fun animateLabelChange(finishText: String, holder: ResultCardViewHolder) {
        val anim: Animation = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 200
        anim.repeatCount = 1
        anim.repeatMode = Animation.REVERSE
        anim.setAnimationListener(ResultCardAnimationListener(holder, finishText))
        holder.binding.trapText.startAnimation(anim)
    }

    private class ResultCardAnimationListener(
        private val holder: ResultCardViewHolder,
        private val text: String
    ) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {
            holder.binding.trapText.text = text
        }

        override fun onAnimationStart(animation: Animation?) {}
    }

    /**
     * The comparison is exact and case-sensitive, so "result" or any other status gives DONE.
     */
    private fun getViewType(result: GreyhoundFastResult): Int {
        return if (result.status == "Result") ViewType.PENDING.value else ViewType.DONE.value
    }

    /**
     * The container is cleared first because a recycled pending holder still holds the rows from
     * its last bind, and without this the rows would pile up. Each placeholder shows its 1-based
     * position, 1 to 3.
     */
    private fun showGhostRows(holder: PendingViewHolder) {
        holder.binding.container.removeAllViews()
        for (i in 0 until 3) {
            val ghost = LayoutInflater.from(holder.binding.root.context)
                .inflate(
                    R.layout.fast_result_single_greyhound_ghost,
                    holder.binding.container,
                    false
                )
            val shimmerLayout: ShimmerLayout = ghost.findViewById(R.id.shimmer_view_container)!!
            shimmerLayout.startShimmerAnimation()

            ghost.findViewById<TextView>(R.id.greyhoundPosition)?.also {
                it.text = holder.binding.root.context.getString(R.string.fast_result_position, i + 1)
            }

            holder.binding.container.addView(ghost)
        }
    }

    private fun bindGreyhounds(holder: ResultCardViewHolder, result: GreyhoundFastResult) {

        val root = holder.binding.splitsRow
        // Adds or removes child views until their count equals topGreyhounds.size, removing from
        // the front. A recycled card therefore reuses the views it has. For example, 5 children
        // and 3 greyhounds removes two children, and 2 children and 4 greyhounds inflates two.
        while (result.topGreyhounds.size != root.childCount) {
            if (result.topGreyhounds.size > root.childCount) {
                val binding: GreyhoundResultBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(
                        holder.binding.root.context
                    ), R.layout.fast_results_single_greyhound, root, false
                )
                root.addView(binding.root)
            } else {
                root.removeViewAt(0)
            }
        }
        for (i in 0 until result.topGreyhounds.size) {
             val taggedChild = root.getChildAt(i)
            val greyhound: RanGreyhound = result.topGreyhounds[i]
            DataBindingUtil.getBinding<GreyhoundResultBinding>(taggedChild)?.also { binding ->
                binding.setGreyhound(greyhound)
                binding.setGreyhoundName(greyhound.odds)
                binding.executePendingBindings()

                // Saddle cloth numbers 1 to 6 map to a cloth drawable. Any other number gives
                // null, and no image is set.
                val drawableId = when (greyhound.saddleClothNumber) {
                    1 -> R.drawable.ic_greyhound_cloth_1
                    2 -> R.drawable.ic_greyhound_cloth_2
                    3 -> R.drawable.ic_greyhound_cloth_3
                    4 -> R.drawable.ic_greyhound_cloth_4
                    5 -> R.drawable.ic_greyhound_cloth_5
                    6 -> R.drawable.ic_greyhound_cloth_6
                    else -> null
                }

                drawableId?.let { binding.imageView?.setImageResource(it) }
            }
        }
    }

    private fun notifyResultClick(result: GreyhoundFastResult) {
        listener.onResultClick(result)
    }

    /**
     * The offset of 0 puts the card's top edge at the top of the list.
     */
    private fun scrollToItem(position: Int) {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * The direction is chosen from the detail layout's current visibility, not from
     * result.expanded. Each branch swaps in an animated chevron and starts it, flips expanded,
     * switches the visibility, fades the label to its new text and starts a 250 ms AutoTransition
     * on the list. Only expanding also scrolls the card to the top.
     */
    private fun toggleDetails(result: GreyhoundFastResult, holder: ResultCardViewHolder) {
        val transition = AutoTransition()
        transition.duration = 250

        if (holder.binding.detailLayout.visibility == View.GONE) {
            holder.binding.statusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.binding.root.context,
                    R.drawable.down_to_up_chevron
                )
            )
            (holder.binding.statusIcon.drawable as Animatable).start()
            result.expanded = true
            holder.binding.detailLayout.visibility = View.VISIBLE
            animateLabelChange(
                holder.binding.root.context.getString(R.string.close_details),
                holder
            )
            TransitionManager.beginDelayedTransition(recyclerView, transition)

            scrollToItem(holder.bindingAdapterPosition)
        } else {
            holder.binding.statusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.binding.root.context,
                    R.drawable.up_to_down_chevron
                )
            )
            (holder.binding.statusIcon.drawable as Animatable).start()
            result.expanded = false
            holder.binding.detailLayout.visibility = View.GONE
            animateLabelChange(
                holder.binding.root.context.getString(R.string.view_details),
                holder
            )
            TransitionManager.beginDelayedTransition(recyclerView, transition)
        }
    }

    /**
     * Two results count as the same item only when they are fully equal. Their contents count as
     * the same when their race reference ids match.
     */
    private class FastResultDiffCallback : DiffUtil.ItemCallback<GreyhoundFastResult>() {

        override fun areItemsTheSame(
            oldItem: GreyhoundFastResult,
            newItem: GreyhoundFastResult
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: GreyhoundFastResult,
            newItem: GreyhoundFastResult
        ): Boolean {
            return oldItem.raceReference.id == newItem.raceReference.id

        }
    }

    /**
     * The type is worked out again from the item. It matches the holder that onCreateViewHolder
     * built, because both read the same item at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = getItem(position)
        val viewType = getViewType(result)
        if (viewType == ViewType.PENDING.value) {
            val binding: GreyhoundFastResultBinding2 = (holder as PendingViewHolder).binding
            binding.setGreyhoundFastResult(result)
            binding.executePendingBindings()

            showGhostRows(holder)
        } else if (viewType == ViewType.DONE.value) {
            val binding: GreyhoundFastResultBinding = (holder as ResultCardViewHolder).binding
            binding.setFastResult(result)
            binding.executePendingBindings()

            bindGreyhounds(holder, result)
            // Restores the stored state without animation, because the holder may last have shown
            // another result in the opposite state.
            if (result.expanded) {
                binding.statusIcon.setImageResource(R.drawable.down_to_up_chevron)
                binding.detailLayout.visibility = View.VISIBLE
                binding.trapText.text = binding.root.context.getString(R.string.close_details)
            } else {
                binding.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.up_to_down_chevron
                    )
                )
                binding.detailLayout.visibility = View.GONE
                binding.trapText.text = binding.root.context.getString(R.string.view_details)
            }
        }
    }

    /**
     * Any type other than PENDING gets the full card layout, and the click listeners are set only
     * when the type is DONE.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewType.PENDING.value) {
            val binding: GreyhoundFastResultBinding2 = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.greyhound_fast_results_pending,
                parent,
                false
            )
            return PendingViewHolder(binding)
        } else {
            val binding: GreyhoundFastResultBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.greyhound_fast_results_card,
                parent,
                false
            )
            val vh = ResultCardViewHolder(binding)

            // Listeners are set once per holder. The item is looked up at click time through
            // bindingAdapterPosition, because the holder's position changes as it is reused. A
            // card that a list update is removing has no position, and a tap on it does nothing.
            if (viewType == ViewType.DONE.value) {
                vh.binding.root.findViewById<LinearLayout>(R.id.moreDetail)!!
                    .setOnClickListener {
                        if (vh.bindingAdapterPosition != RecyclerView.NO_POSITION)
                            toggleDetails(getItem(vh.bindingAdapterPosition), vh)
                    }
                vh.binding.root.findViewById<ConstraintLayout>(R.id.extraView)!!
                    .setOnClickListener {
                        if (vh.bindingAdapterPosition != RecyclerView.NO_POSITION)
                            toggleDetails(getItem(vh.bindingAdapterPosition), vh)
                    }
                // A tap on the rest of the card, outside the two toggle views, is passed to the
                // listener with the current item.
                vh.binding.root.setOnClickListener {
                    if (vh.bindingAdapterPosition != RecyclerView.NO_POSITION)
                        notifyResultClick(getItem(vh.bindingAdapterPosition))
                }
            }
            return vh
            }
    }

    /**
     * Matches the count ListAdapter keeps for the list last submitted.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}
