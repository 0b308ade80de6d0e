/*
 * Shows horse racing fast results in a RecyclerView, with an optional free-bet header row at the
 * top. The resultState extension sorts each race into running, pending, done or void. That state's
 * ordinal is the view type, so onCreateViewHolder and onBindViewHolder pick the same layout and
 * holder class for a row. A private AsyncListDiffer owns the list: getItem, getCurrentList and
 * getItemCount read from it, and toDataPosition turns adapter positions into list indices by
 * skipping the header. Done cards expand and collapse in place and keep the choice in the item's
 * expanded flag, while other taps go to FastResultListener.
 */
package com.fensabex.app.horseRacingUi.fastResults

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fensabex.android.R
import com.fensabex.app.databinding.FastResultBinding
import com.fensabex.app.databinding.IconLabelBinding
import com.fensabex.app.databinding.FastResultBinding2
import com.fensabex.app.databinding.AbstractFastResultBinding
import com.fensabex.app.databinding.RanHorseBinding
import com.fensabex.app.databinding.FastResultBinding5
import com.fensabex.app.model.FastResult
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * recyclerView supplies the context, the transition root and the layout manager used for
 * scrolling. shouldShowFreeBet is fixed for the adapter's life, so the header and the index offset
 * never change after construction.
 */
class FastResultsAdapter(
    private val recyclerView: RecyclerView,
    private val adapterListener: FastResultListener,
    private val shouldShowFreeBet: Boolean
) : ListAdapter<FastResult, RecyclerView.ViewHolder>(FastResultDiffCallback()) {

    /**
     * Used to inflate horse rows, load silks and read strings.
     */
    private val context: Context = recyclerView.context

    /**
     * Holds the list in place of ListAdapter's own differ, whose updates name list indices. Here
     * they are moved one row down while the header is shown, so each reaches the row of its race.
     */
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        // Computed once. With the header, a differ insert at list index 0 becomes
        // notifyItemRangeInserted(1, count).
        private val offset = if (shouldShowFreeBet) 1 else 0
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
    }, AsyncDifferConfig.Builder(FastResultDiffCallback()).build())

    /**
     * Indexes the differ's list directly. Callers pass list indices, so adapter positions must go
     * through toDataPosition first.
     */
    override fun getItem(position: Int): FastResult = differ.currentList[position]
    override fun getCurrentList(): List<FastResult> = differ.currentList
    override fun submitList(list: List<FastResult>?) = differ.submitList(list)
    override fun submitList(list: List<FastResult>?, commitCallback: Runnable?) = differ.submitList(list, commitCallback)

    /**
     * The ordinals are the view types, so reordering the constants changes which type number maps
     * to which layout. resultState never produces FREE_BET, which marks only the header.
     */
    private enum class ResultState { OFF, PENDING, DONE, VOID, FREE_BET }

    private val FastResult.resultState: ResultState
        get() = when {
            // Order matters: a RACEVOID race is VOID whatever its placings.
            status == "RACEVOID" -> ResultState.VOID
            status == "OFF" -> ResultState.OFF
            // Placings are still arriving while the placed count and the known top horses differ:
            // 3 placed with 1 known is PENDING, and 3 with 3 is DONE. A horse list longer than the
            // count is also PENDING.
            numberOfPlacedRides != topHorses.size -> ResultState.PENDING
            else -> ResultState.DONE
        }

    /**
     * viewType is an ordinal from getItemViewType, turned back into a ResultState to choose the
     * layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ResultState.values()[viewType]) {
            ResultState.OFF -> RunningViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.fast_results_running,
                    parent,
                    false
                )
            )
            ResultState.PENDING -> PendingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.fast_results_pending,
                    parent,
                    false
                )
            )
            // Done cards get their listeners once, at creation. The two detail areas toggle the
            // expansion, and a tap elsewhere on the card reports the race to the listener.
            ResultState.DONE -> ResultViewHolder(
                DataBindingUtil.inflate<FastResultBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.fast_results_card,
                    parent,
                    false
                )
            ).also { viewHolder ->
                viewHolder.binding.secondPlaceRow.setOnClickListener {
                    // The position is read at click time, not when the holder is created, because
                    // recycled holders show different races. A card that a list update is
                    // removing has no position, and a tap on it does nothing.
                    val position = viewHolder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Adapter positions count the header, so they are mapped to list indices
                    // before the lookup.
                    val result = getItem(position.toDataPosition())
                    toggleDetails(result, viewHolder)
                }
                viewHolder.binding.resultLayout.setOnClickListener {
                    val position = viewHolder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val result = getItem(position.toDataPosition())
                    toggleDetails(result, viewHolder)
                }
                viewHolder.binding.getRoot().setOnClickListener {
                    val position = viewHolder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val result = getItem(position.toDataPosition())
                    onResultTapped(result)
                }
            }
            ResultState.VOID -> VoidViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.fast_results_void,
                    parent,
                    false
                )
            )
            ResultState.FREE_BET -> FreeBetViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.fast_results_free_bets,
                    parent,
                    false
                )
            ).also {
                // The header has no data of its own, so its tap only notifies the listener.
                it.binding.root.setOnClickListener {
                    adapterListener.onFreeBetsClick()
                }
            }
        }

    override fun getItemViewType(position: Int): Int {
        // The header always sits at position 0 and is checked before any list lookup, because
        // toDataPosition would map position 0 to the first race.
        if (shouldShowFreeBet && position == 0) return ResultState.FREE_BET.ordinal
        val result = getItem(position.toDataPosition())
        return result.resultState.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This must return before the lookup below, because toDataPosition leaves position 0 as
        // index 0 and the first race would be read for the header.
        if (shouldShowFreeBet && ResultState.values()[holder.itemViewType] == ResultState.FREE_BET) {
            return // FreeBet view holder has static content
        }
        val result = getItem(position.toDataPosition())
        // The holder casts below hold because getItemViewType chose the holder from the same
        // resultState for this position.
        when (result.resultState) {
            ResultState.OFF -> {
                val runningViewHolder = holder as RunningViewHolder
                runningViewHolder.binding.setFastResult(result)
                runningViewHolder.binding.executePendingBindings()

                // Start the runner animation
                val backgroundImage = runningViewHolder.binding.root.findViewById<ImageView>(R.id.horseAnimation)
                (backgroundImage.background as AnimationDrawable).start()
            }
            ResultState.PENDING -> {
                val pendingViewHolder = holder as PendingViewHolder
                pendingViewHolder.binding.setFastResult(result)
                pendingViewHolder.binding.executePendingBindings()
                // The pending card's own fields are bound first, then its horse rows are rebuilt
                // from scratch.
                bindPendingHorses(pendingViewHolder, result)
            }
            ResultState.DONE -> {
                val resultViewHolder = holder as ResultViewHolder
                resultViewHolder.binding.setFastResult(result)
                resultViewHolder.binding.executePendingBindings()
                // Horse rows in a done card are reused and resized rather than rebuilt.
                bindDoneHorses(resultViewHolder, result)
                // Expansion is restored on every bind because a recycled holder keeps the previous
                // race's visibility. Only a true expanded counts as expanded.
                if (result.expanded == true) {
                    resultViewHolder.binding.firstPlaceImage.setImageResource(R.drawable.down_to_up_chevron)
                    resultViewHolder.binding.resultLayout.visibility = View.VISIBLE
                    resultViewHolder.binding.raceNameText.text = context.getString(R.string.close_details)
                } else {
                    resultViewHolder.binding.firstPlaceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_to_down_chevron))
                    resultViewHolder.binding.resultLayout.visibility = View.GONE
                    resultViewHolder.binding.raceNameText.text = context.getString(R.string.view_details)
                }
            }
            ResultState.VOID -> {
                val voidViewHolder = holder as VoidViewHolder
                voidViewHolder.binding.setResult(result)
                voidViewHolder.binding.executePendingBindings()
            }
            else -> {}
        }
    }

    private fun bindPendingHorses(holder: PendingViewHolder, result: FastResult) {
        // The container is cleared first because a recycled holder still holds the rows of the
        // race it showed before.
        holder.binding.layout.removeAllViews()
        // Real rows appear only when some top horses are known and there are fewer of them than
        // the placed count. Otherwise one shimmering ghost row stands for each placed position: 3
        // placed with 1 known shows one real row, and 3 placed with none known shows three ghosts.
        if (result.numberOfPlacedRides > result.topHorses.size && result.topHorses.isNotEmpty()) {
            for (i in result.topHorses.indices) {
                val singleHorseView: RanHorseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.fast_results_single_horse,
                    holder.binding.layout,
                    false
                )
                val ranHorse = result.topHorses[i]
                singleHorseView.setRanHorse(ranHorse)
                // The label is the horse's formatted odds, which depend on whether the race has
                // several favourites.
                singleHorseView.setLabel(ranHorse.formatOdds(result.hasMultipleFavourites))
                singleHorseView.executePendingBindings()
                holder.binding.layout.addView(singleHorseView.root)

                // Load the silk
                val silkUrl = "https://www.fensabex.com/images/silks/" + ranHorse.silkFilename
                // The grey silk shows while the image loads and replaces any image that fails to
                // load.
                Glide.with(context)
                    .load(silkUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().placeholder(R.drawable.grey_silk).error(R.drawable.grey_silk))
                    .into(singleHorseView.silkImage)
                // A null position shows as empty text.
                singleHorseView.secondDetailText.text = ranHorse.position ?: ""
            }
        } else {
            // Show a placeholder ghost row for each placed position
            for (i in 0 until result.numberOfPlacedRides) {
                val ghostHorse = LayoutInflater.from(context).inflate(
                    R.layout.fast_result_single_horse_ghost,
                    holder.binding.layout,
                    false
                )
                ghostHorse.findViewById<ShimmerLayout>(R.id.shimmer_view_container).startShimmerAnimation()
                // Ghosts are numbered from 1, so loop index 0 is labelled position 1.
                ghostHorse.findViewById<TextView>(R.id.horsePosition).text =
                    context.getString(R.string.fast_result_position, i + 1)
                holder.binding.layout.addView(ghostHorse)
            }
        }
    }

    private fun bindDoneHorses(resultViewHolder: ResultViewHolder, result: FastResult) {
        // Each pass brings the child count one step closer to the horse count, either by inflating
        // one row or by removing the first child. With 4 children and 3 horses one child is
        // removed; with 2 children and 3 horses one row is added.
        while (result.topHorses.size != resultViewHolder.binding.firstPlaceRow.childCount) {
            if (result.topHorses.size > resultViewHolder.binding.firstPlaceRow.childCount) {
                val singleHorseView: RanHorseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.fast_results_single_horse,
                    resultViewHolder.binding.firstPlaceRow,
                    false
                )
                resultViewHolder.binding.firstPlaceRow.addView(singleHorseView.root)
            } else {
                resultViewHolder.binding.firstPlaceRow.removeViewAt(0)
            }
        }

        // Every child is rebound, because reused rows still show the previous race's horses.
        for (i in result.topHorses.indices) {
            val horseView = resultViewHolder.binding.firstPlaceRow.getChildAt(i)
            val ranHorse = result.topHorses[i]
            // getBinding returns null for a view without a data binding, and the safe calls then
            // skip that row.
            val singleHorseBinding = horseView.run { DataBindingUtil.getBinding<RanHorseBinding>(this) }
            singleHorseBinding?.setRanHorse(ranHorse)
            singleHorseBinding?.setLabel(ranHorse.formatOdds(result.hasMultipleFavourites))
            singleHorseBinding?.executePendingBindings()

            // Load the silk
            val silkUrl = "https://www.fensabex.com/images/silks/" + ranHorse.silkFilename
            singleHorseBinding?.let {
                // The silk is loaded only when the row's binding exposes an image view.
                if (it.silkImage != null) {
                    Glide.with(context).load(silkUrl).transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions().placeholder(R.drawable.grey_silk).error(R.drawable.grey_silk)).into(
                            it.silkImage
                        )
                }
            }
            singleHorseBinding?.secondDetailText?.text = ranHorse.position ?: ""
        }
    }

    /**
     * Which way to toggle is decided by the current visibility, not by expanded. The flag is
     * stored on the item so later binds restore the state.
     */
    private fun toggleDetails(result: FastResult, holder: ResultViewHolder) {
        // Animates the card's size change over 250 ms.
        val transition = ChangeBounds()
        transition.setDuration(250)

        // Opening sets the up-pointing chevron and starts its animation, shows the details and
        // scrolls the card to the top. Closing does the reverse without scrolling.
        if (holder.binding.resultLayout.visibility == View.GONE) {
            holder.binding.firstPlaceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_to_up_chevron))
            (holder.binding.firstPlaceImage.drawable as Animatable).start()
            result.expanded = true
            holder.binding.resultLayout.visibility = View.VISIBLE
            blinkLabel(context.getString(R.string.close_details), holder)
            TransitionManager.beginDelayedTransition(recyclerView, transition)
            // bindingAdapterPosition includes the header, which is the position the layout manager
            // expects.
            scrollToPosition(holder.bindingAdapterPosition)
        } else {
            holder.binding.firstPlaceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_to_down_chevron))
            (holder.binding.firstPlaceImage.drawable as Animatable).start()
            result.expanded = false
            holder.binding.resultLayout.visibility = View.GONE
            blinkLabel(context.getString(R.string.view_details), holder)
            TransitionManager.beginDelayedTransition(recyclerView, transition)
        }
    }

    private fun blinkLabel(s: String, holder: ResultViewHolder) {
        // Fades out over 200 ms, then one reversed repeat fades back in, for 400 ms in all.
        val anim: Animation = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 200
        anim.repeatCount = 1
        anim.repeatMode = Animation.REVERSE
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The text is swapped at the repeat, while the label is fully transparent, so the
            // change is not seen.
            override fun onAnimationRepeat(animation: Animation) {
                holder.binding.raceNameText.text = s
            }

            override fun onAnimationEnd(animation: Animation) {}
        })
        holder.binding.raceNameText.startAnimation(anim)
    }

    /**
     * The header adds one row, so 5 races give 6 rows. currentList is the differ's list through
     * the override above.
     */
    override fun getItemCount(): Int = if (shouldShowFreeBet) {
        currentList.size + 1
    } else {
        currentList.size
    }

    /**
     * Position 0 stays 0 because, with the header, it is never a race. Position 3 becomes list
     * index 2.
     */
    private fun Int.toDataPosition(): Int = if (shouldShowFreeBet && this > 0) {
        this - 1
    } else {
        this
    }

    private fun onResultTapped(result: FastResult) {
        adapterListener.onResultClick(result)
    }

    private fun scrollToPosition(position: Int) {
        // Requires a LinearLayoutManager on the list, since the cast and !! throw otherwise. An
        // offset of 0 puts the card's top edge at the top of the list.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Rows are the same race when their race reference ids match. A changed field under the same
     * id counts as a content change and rebinds the row.
     */
    private class FastResultDiffCallback : DiffUtil.ItemCallback<FastResult>() {
        override fun areContentsTheSame(oldItem: FastResult, newItem: FastResult): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: FastResult, newItem: FastResult): Boolean =
            oldItem.raceReference.id == newItem.raceReference.id
    }

    /**
     * Holders only carry their binding; the adapter does all binding and listener setup.
     */
    inner class ResultViewHolder(val binding: FastResultBinding) : RecyclerView.ViewHolder(binding.getRoot())

    inner class RunningViewHolder(val binding: AbstractFastResultBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PendingViewHolder(val binding: FastResultBinding2) : RecyclerView.ViewHolder(binding.root)

    inner class VoidViewHolder(val binding: FastResultBinding5) : RecyclerView.ViewHolder(binding.root)

    inner class FreeBetViewHolder(val binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the host to handle taps on a race and on the free-bet header.
     */
    interface FastResultListener {
        fun onResultClick(result: FastResult)
        fun onFreeBetsClick()
    }

    companion object
}
