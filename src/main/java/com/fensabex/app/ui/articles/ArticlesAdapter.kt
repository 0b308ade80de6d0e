/*
 * Turns a list of TypedItem entries into four kinds of rows for a RecyclerView: a large hero
 * article, a block of three quick links, compact article rows and racing tip cards.
 * getItemViewType picks the kind from each item's type, its category and its position.
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder fills it and
 * wires click listeners that forward to the ArticleListener passed in. Items arrive through
 * ListAdapter and are compared with ArticleDiffCallback. The constructor flags stay fixed for the
 * adapter's life and control whether quick links are shown, whether tip details start expanded,
 * and the tip caption and arrow.
 */
package com.fensabex.app.ui.articles

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fensabex.android.R
import com.fensabex.app.databinding.AbstractArticleBinding
import com.fensabex.app.databinding.ArticleItemBinding
import com.fensabex.app.databinding.RaceRideBinding
import com.fensabex.app.databinding.RideDividersBinding
import com.fensabex.app.interfaces.ItemType
import com.fensabex.app.interfaces.TypedItem
import com.fensabex.app.model.Article
import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.Ride
import com.fensabex.app.service.Logger
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.shared.ImageSize
import com.fensabex.app.util.ViewRotator

/**
 * Adapter for the articles list.
 * A first-position article is rendered as a large hero view; all other
 * articles as compact list items. Quick links and tips have their own layouts.
 */
class ArticlesAdapter(
    private val showQuickLinks: Boolean,
    private val handler: ArticleListener,
    private val detailsExpanded: Boolean,
    private val tipText: String?,
    private val tipImage: Boolean
) :
    ListAdapter<TypedItem, RecyclerView.ViewHolder>(ArticleDiffCallback()) {
    private val service: Logger = FensaBexApp.logger
    /**
     * Tapping the ride area of a tip opens the racing verdict for its race; the view argument
     * plays no part.
     */
    private fun onTipDetailsClick(raceDetails: RaceDetails, view: View?) {
        handler.onRacingVerdictClick(raceDetails)
    }

    /**
     * The ride is the five-star ride that bindTip found, which is null when no ride has five
     * stars; in that case the tap does nothing.
     */
    private fun onTipRideClick(ride: Ride?, raceDetails: RaceDetails, view: View?) {
        if (ride != null) {
            handler.onRacecardBetClick(raceDetails, ride)
        }
    }

    /**
     * When details are always expanded, the header acts like the details area and opens the
     * verdict. Otherwise it toggles the ride section: hiding it rotates the icon from 180 back to
     * 0 degrees, and showing it rotates the icon from 0 to 180, so the arrow follows the section's
     * visibility.
     */
    private fun onTipHeaderClick(raceDetails: RaceDetails, tipHolder: TipViewHolder, view: View?) {
        if (detailsExpanded) {
            handler.onRacingVerdictClick(raceDetails)
        } else if (tipHolder.binding.rideItemBinding.root.visibility == View.VISIBLE) {
            tipHolder.binding.rideItemBinding.root.visibility = View.GONE
            ViewRotator
                .rotate(tipHolder.binding.iconImage, 180f, 0f)
        } else {
            tipHolder.binding.rideItemBinding.root.visibility = View.VISIBLE
            ViewRotator
                .rotate(tipHolder.binding.iconImage, 0f, 180f)
        }
    }

    /**
     * The cast to Article holds because this listener is only set on hero rows, and
     * getItemViewType gives those only to articles.
     */
    private fun onHeroArticleClick(item: TypedItem, view: View?) {
        handler.openArticleUrl(item as Article)
    }

    /**
     * Returning true tells Android the long press was handled, so the view does not also fire its
     * normal click.
     */
    private fun onHeroArticleLongClick(item: TypedItem, view: View?): Boolean {
        handler.onArticleClick(item as Article)
        return true
    }

    /**
     * Each of the three quick-link areas forwards to one fixed listener method; the view argument
     * is ignored.
     */
    private fun onQuickLinkOneClick(view: View?) {
        handler.onRacecardsClick()
    }

    private fun onQuickLinkTwoClick(view: View?) {
        handler.onFullResultsClick()
    }

    private fun onQuickLinkThreeClick(view: View?) {
        handler.onScoresAndFixturesClick()
    }

    private fun onArticleClick(item: TypedItem, view: View?) {
        handler.openArticleUrl(item as Article)
    }

    private fun onArticleLongClick(item: TypedItem, view: View?): Boolean {
        handler.onArticleClick(item as Article)
        return true
    }

    /**
     * Counts the list last submitted to the ListAdapter.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Tips map straight to TYPE_TIP. For articles the quick-link check runs first, so a QUICK_LINK
     * article becomes the quick-links row when showQuickLinks is true; with the flag false it
     * falls through and becomes a hero at position 0 or a plain article elsewhere. Example:
     * [article, tip, article] gives hero, tip, article.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList.get(position).type) {
            ItemType.TYPE_TIP -> TYPE_TIP
            ItemType.TYPE_ARTICLE -> {
                // An item that reports TYPE_ARTICLE is cast to Article, so any other class
                // reporting that type would throw here.
                val article = currentList.get(position) as Article
                if (article.category == ArticleCategory.QUICK_LINK && this.showQuickLinks) TYPE_QUICK_LINKS
                else if (position == 0) TYPE_HERO_ARTICLE
                else TYPE_ARTICLE
            }
        }
    }

    /**
     * The bind branches on the holder's class, not the view type. Listeners are set again on every
     * bind because a recycled holder still carries the ones from its previous item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList.get(position)
        if (item is Article) {
            val articleItem = item
            // ArticleViewState resolves the title, status and category strings from the row's
            // context once, before the branch on holder class.
            val articleViewState: ArticleViewState =
                ArticleViewState(viewHolder.itemView.context, articleItem)
            if (viewHolder is HeroViewHolder) {
                loadArticleImage(
                    viewHolder.binding.thumbnailImage,
                    articleItem,
                    ImageSize.HERO
                )
                viewHolder.binding.setArticleViewModel(articleViewState)
                viewHolder.itemView.setOnClickListener { view: View? ->
                    this.onHeroArticleClick(
                        item,
                        view
                    )
                }
                viewHolder.itemView.setOnLongClickListener { view: View? ->
                    this.onHeroArticleLongClick(
                        item,
                        view
                    )
                }
                setCategoryIcon(
                    articleItem.category,
                    viewHolder.binding.shareImage
                )
                // With quick links shown, the hero's divider becomes INVISIBLE rather than GONE,
                // so it still takes up its space in the layout.
                if (this.showQuickLinks) {
                    viewHolder.binding.dividerView.visibility = View.INVISIBLE
                } else {
                    viewHolder.binding.dividerView.visibility = View.VISIBLE
                }
                // Both read states set the flag and colour explicitly, because a recycled TextView
                // may come from a row in the other state.
                setReadStyle(viewHolder.binding.titleText, articleItem.hasRead)
            } else if (viewHolder is QuickLinksViewHolder) {
                // Quick-link rows bind no article data; only their three tap areas are wired.
                viewHolder.binding.topLayout
                    .setOnClickListener { view: View? -> this.onQuickLinkOneClick(view) }
                viewHolder.binding.rightDividerLayout
                    .setOnClickListener { view: View? -> this.onQuickLinkTwoClick(view) }
                viewHolder.binding.bottomLayout
                    .setOnClickListener { view: View? -> this.onQuickLinkThreeClick(view) }
            } else if (viewHolder is ArticleViewHolder) {
                loadArticleImage(
                    viewHolder.binding.primaryImage,
                    articleItem,
                    ImageSize.ARTICLE_LIST
                )
                viewHolder.binding.setArticle(articleViewState)
                viewHolder.itemView.setOnClickListener { view: View? ->
                    this.onArticleClick(
                        item,
                        view
                    )
                }
                viewHolder.itemView.setOnLongClickListener { view: View? ->
                    this.onArticleLongClick(
                        item,
                        view
                    )
                }
                // In the compact row the category icon goes into thumbnailImage, while the article
                // picture goes into primaryImage.
                setCategoryIcon(
                    articleItem.category,
                    viewHolder.binding.thumbnailImage
                )
                setReadStyle(viewHolder.binding.tertiaryText, articleItem.hasRead)
            }
        } else if (item is RaceDetails) {
            // bindTip casts the holder to TipViewHolder, so a RaceDetails item must report
            // ItemType.TYPE_TIP to get that holder.
            bindTip(viewHolder, item)
        }
    }

    /**
     * Layouts are inflated with attachToRoot false because RecyclerView adds the row itself.
     * TYPE_ARTICLE and any unlisted type both reach the else branch and get the compact article
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HERO_ARTICLE -> {
                val binding: AbstractArticleBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.hero_preview, viewGroup, false
                )
                HeroViewHolder(binding)
            }

            TYPE_QUICK_LINKS -> {
                val binding2: RideDividersBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.quicklinks_preview, viewGroup, false
                )
                QuickLinksViewHolder(binding2)
            }

            TYPE_TIP -> {
                val binding3: RaceRideBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.tip_list_item, viewGroup, false
                )
                TipViewHolder(binding3)
            }

            else -> {
                val binding4: ArticleItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.article_preview, viewGroup, false
                )
                ArticleViewHolder(binding4)
            }
        }
    }

    /**
     * Binds a tip card: the race summary, the first ride whose timeformStars equals 5, the
     * expanded or collapsed state, the silk image, the tag icons, the click listeners and the
     * caption. Example: rides with stars 3, 5, 5 pick the first 5-star ride; stars 3, 4 give null.
     */
    private fun bindTip(holder: RecyclerView.ViewHolder, raceDetails: RaceDetails) {
        val tipHolder = holder as TipViewHolder
        tipHolder.binding.setRace(raceDetails.raceSummary)
        val foundRide = raceDetails.rides
            .firstOrNull { it.timeformStars == 5 }
        tipHolder.binding.setRide(foundRide)
        // Expanded mode shows the ride section and hides the toggle icon. Collapsed mode hides the
        // section and asks ViewRotator to rotate from 0 to 0, which matches the unturned state
        // that onTipHeaderClick expects when the section is hidden.
        if (detailsExpanded) {
            tipHolder.binding.rideItemBinding.root.visibility = View.VISIBLE
            tipHolder.binding.iconImage.visibility = View.GONE
        } else {
            tipHolder.binding.rideItemBinding.root.visibility = View.GONE
            tipHolder.binding.iconImage.visibility = View.VISIBLE
            ViewRotator
                .rotate(tipHolder.binding.iconImage, 0f, 0f)
        }
        if (foundRide != null) {
            loadSilkImage(
                tipHolder.binding.root.context, foundRide,
                tipHolder.binding.rideItemBinding.iconImage
            )
        } else {
            // With no ride, Glide clears any pending or shown silk and the old tag views are
            // removed, so a recycled card keeps nothing from its previous race.
            Glide.with(tipHolder.binding.root.context)
                .clear(tipHolder.binding.rideItemBinding.iconImage)
            tipHolder.binding.rideItemBinding.detailsLayout.removeAllViews()
        }
        tipHolder.binding.root.setOnClickListener { view: View? ->
            this.onTipHeaderClick(
                raceDetails,
                tipHolder,
                view
            )
        }
        tipHolder.binding.rideItemBinding.root.setOnClickListener { view: View? ->
            this.onTipDetailsClick(
                raceDetails,
                view
            )
        }
        tipHolder.binding.rideItemBinding.tagsLayout.setOnClickListener { view: View? ->
            this.onTipRideClick(
                foundRide,
                raceDetails,
                view
            )
        }
        // addIconViews empties the container itself before adding, so this branch needs no
        // separate removeAllViews.
        if (foundRide != null) {
            addIconViews(
                tipHolder.binding.rideItemBinding.root.context,
                foundRide,
                tipHolder.binding.rideItemBinding.detailsLayout
            )
        }
        // With no caption, the arrow is shown and the time text is hidden. With a caption, the
        // text is shown and tipImage alone decides whether the arrow appears.
        if (tipText == null || tipText.isEmpty()) {
            tipHolder.binding.arrowImage.visibility = View.VISIBLE
            tipHolder.binding.timeText.visibility = View.GONE
        } else {
            if (tipImage) {
                tipHolder.binding.arrowImage.visibility = View.VISIBLE
            } else {
                tipHolder.binding.arrowImage.visibility = View.GONE
            }
            tipHolder.binding.timeText.visibility = View.VISIBLE
            tipHolder.binding.timeText.text = tipText
        }
    }

    /**
     * The URL is a fixed base with the ride's silkFilename appended. The grey silk drawable shows
     * while loading and when the load fails, and the loaded image cross-fades in.
     */
    private fun loadSilkImage(context: Context, ride: Ride, image: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.grey_silk).error(R.drawable.grey_silk)
        Glide.with(context)
            .load("https://images.racecards.example/images/silks/" + ride.silkFilename)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(image)
    }

    /**
     * The four holders only keep their binding, so the bind code can reach the inflated views.
     */
    inner class ArticleViewHolder(val binding: ArticleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeroViewHolder(val binding: AbstractArticleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class QuickLinksViewHolder(val binding: RideDividersBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TipViewHolder(val binding: RaceRideBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Plain state object handed to the article layouts' data binding, with every string resolved
     * once from the given context. For a read article, statusText is the "read" string. Otherwise
     * timeAgo supplies a string resource as first and a format argument as second.
     */
    class ArticleViewState(context: Context, article: Article) {
        val title: String = article.title
        val statusText: String
        val categoryText: String
        val isRead: Boolean

        init {
            this.statusText = if (article.hasRead) context.getString(R.string.read) else {
                val timeAgo = article.timeAgo
                context.getString(
                    timeAgo.first,
                    timeAgo.second
                )
            }
            this.categoryText = context.getString(article.categoryLabelRes)
            this.isRead = article.hasRead
        }
    }

    /**
     * The view type ids only need to be distinct, since getItemViewType and onCreateViewHolder
     * match on them.
     */
    companion object {
        private const val TYPE_HERO_ARTICLE = 1
        private const val TYPE_QUICK_LINKS = 2
        private const val TYPE_ARTICLE = 3
        private const val TYPE_TIP = 4
        /**
         * Asks the article for an image URI sized for the given slot. A grey colour shows while
         * loading; the fallback image covers both a failed load and a null URI. The image is
         * centre-cropped and cross-faded in.
         */
        private fun loadArticleImage(view: ImageView, article: Article, maxSize: ImageSize) {
            val url = article.getImageUri(maxSize)
            val requestOptions = RequestOptions()
                .placeholder(R.color.moreMediumGray)
                .error(R.drawable.article_fallback_image)
                .fallback(R.drawable.article_fallback_image)
            Glide.with(view.getContext())
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(view)
        }

        /**
         * Maps each listed category to its icon. Any other category, QUICK_LINK included, hides
         * the view with GONE so it takes no space.
         */
        private fun setCategoryIcon(category: ArticleCategory, imageView: ImageView) {
            val drawableId = when (category) {
                ArticleCategory.HORSE_RACING -> R.drawable.ic_racing
                ArticleCategory.FOOTBALL -> R.drawable.ic_football
                ArticleCategory.GREYHOUND_RACING -> R.drawable.ic_greyhounds
                ArticleCategory.NFL -> R.drawable.ic_nfl
                ArticleCategory.GOLF -> R.drawable.ic_golf
                ArticleCategory.RUGBY_UNION -> R.drawable.ic_rugbyunion
                ArticleCategory.RUGBY_LEAGUE -> R.drawable.ic_rugbyleague
                ArticleCategory.TENNIS -> R.drawable.ic_tennis
                ArticleCategory.DARTS -> R.drawable.ic_darts
                ArticleCategory.CRICKET -> R.drawable.ic_cricket
                ArticleCategory.OTHER_SPORTS -> R.drawable.ic_othersports
                ArticleCategory.BOXING -> R.drawable.ic_boxing
                ArticleCategory.SNOOKER -> R.drawable.ic_snooker
                else -> null
            }
            if (drawableId != null) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(drawableId)
            } else {
                imageView.visibility = View.GONE
            }
        }

        // Unread articles are drawn in bold with the unread colour.
        private fun setReadStyle(textView: TextView, hasRead: Boolean) {
            // OR adds the fake-bold bit, and AND with its inverse removes it, so the view's other
            // paint flags stay untouched.
            if (!hasRead) {
                textView.setPaintFlags(textView.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG)
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.getContext(),
                        R.color.unreadTextColour
                    )
                )
            } else {
                textView.setPaintFlags(textView.getPaintFlags() and Paint.FAKE_BOLD_TEXT_FLAG.inv())
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.getContext(),
                        R.color.readTextColour
                    )
                )
            }
        }
    }

    /**
     * Rows count as the same item when their ids match. A row with a matching id is rebound when
     * equals reports a change.
     */
    private class ArticleDiffCallback : DiffUtil.ItemCallback<TypedItem>() {
        override fun areItemsTheSame(oldItem: TypedItem, newItem: TypedItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TypedItem, newItem: TypedItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Builds the tag row for a ride: medication names first, then each non-null shortCode from
     * raceHistoryStats in order. Example: medications [A] and codes [null, C] give tags A, C. The
     * container is emptied first so that rebinding a recycled card does not stack old tags.
     */
    private fun addIconViews(
        context: Context,
        selectedRide: Ride,
        iconsContainer: LinearLayout
    ) {
        val icons: MutableList<String?> = ArrayList()
        icons.addAll(selectedRide.medicationNames)
        val raceHistory = selectedRide.raceHistoryStats
        if (raceHistory != null) {
            for (stats in raceHistory) {
                if (stats.shortCode != null) {
                    icons.add(stats.shortCode)
                }
            }
        }
        iconsContainer.removeAllViews()
        for (text in icons) {
            val iconView = createIconView(text, context, iconsContainer)
            iconsContainer.addView(iconView)
        }
    }

    /**
     * Inflates one tag with the container as parent, so it gets proper layout params, but
     * attachToRoot is false so that addIconViews adds it. A null text leaves the label empty.
     */
    private fun createIconView(text: String?, context: Context, viewGroup: ViewGroup): View {
        val iconView = LayoutInflater.from(context)
            .inflate(R.layout.headgear_icon, viewGroup, false)
        val iconText = iconView.findViewById<TextView>(R.id.iconText)
        iconText.text = text
        return iconView
    }
}
