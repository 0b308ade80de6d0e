/*
 * Models a news article decoded from JSON by Moshi and passed between Android components as a
 * Parcelable, with a mutable hasRead flag beside the server fields. Derived properties turn the
 * data into display values: an image Uri for a requested size, a string resource for the category
 * label, and a pair of format resource and amount describing the article's age. writeToParcel and
 * ArticleCreator must write and read the fields in the same order.
 */
package com.fensabex.app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting

import com.fensabex.android.R
import com.fensabex.app.interfaces.ItemType
import com.fensabex.app.interfaces.TypedItem
import com.fensabex.app.ui.shared.ImageSize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Article(
    @Json(name = "title") val title: String,
    @Json(name = "last_updated") val lastUpdated: Long,
    @Json(name = "category") val category: ArticleCategory,
    @Json(name = "article_reference") val articleReference: ModelReference,
    @Json(name = "media_instance_ref") val mediaInstanceRef: String?,
    @Json(name = "external_media") val externalMedia: Boolean?,
    var hasRead: Boolean = false
) : Parcelable, TypedItem {

    /**
     * Built from the article reference's id, so an id of 42 gives "Article 42"; if that id is null
     * the result reads "Article null" rather than being null.
     */
    override val id: String?
        get() = "Article ${articleReference.id}"
    override val type: ItemType
        get() = ItemType.TYPE_ARTICLE

    /**
     * Only externalMedia == true uses mediaInstanceRef as a complete URI, so a null flag counts as
     * not external. Otherwise the ref is appended after IMAGE_PATH and the size segment on the
     * fixed image host, so a ref "abc" gives .../images/news/<size>/abc, with appendPath encoding
     * any slash in the ref. A null ref gives null.
     */
    fun getImageUri(imageRequestSize: ImageSize): Uri? {
        return when {
            externalMedia == true && mediaInstanceRef != null -> Uri.parse(mediaInstanceRef)
            mediaInstanceRef != null -> Uri.parse("https://www.news-images.example").buildUpon()
                .appendEncodedPath(IMAGE_PATH)
                .appendPath(imageRequestSize.imageSizeRequestString)
                .appendPath(mediaInstanceRef)
                .build()
            else -> null
        }
    }

    /**
     * QUICK_LINK is the only category not listed, so it falls to the else branch and gets the
     * generic article label.
     */
    val categoryLabelRes: Int
        @StringRes
        get() = when (category) {
            ArticleCategory.HORSE_RACING -> R.string.horse_racing_article_type
            ArticleCategory.FOOTBALL -> R.string.football_article_type
            ArticleCategory.GREYHOUND_RACING -> R.string.greyhounds_article_type
            ArticleCategory.FORMULA_1 -> R.string.formula_1_article_type
            ArticleCategory.NFL -> R.string.nfl_article_type
            ArticleCategory.GOLF -> R.string.golf_article_type
            ArticleCategory.RUGBY_UNION -> R.string.rugby_union_article_type
            ArticleCategory.RUGBY_LEAGUE -> R.string.rugby_league_article_type
            ArticleCategory.TENNIS -> R.string.tennis_article_type
            ArticleCategory.DARTS -> R.string.darts_article_type
            ArticleCategory.CRICKET -> R.string.cricket_article_type
            ArticleCategory.OTHER_SPORTS -> R.string.other_article_type
            ArticleCategory.BOXING -> R.string.boxing_article_type
            ArticleCategory.SNOOKER -> R.string.snooker_article_type
            else -> R.string.article
        }

    val timeAgo: Pair<Int, Long>
        get() {
            //age of the article as a format string resource and the amount to show in it
            val timeSinceUpdated = System.currentTimeMillis() - lastUpdated
            // Integer division truncates, so 119 seconds counts as 1 minute and 59 minutes as 0
            // hours.
            val minutes = timeSinceUpdated / 60000L //1 Minute
            val hours = timeSinceUpdated / 3600000L //1 Hour
            val days = timeSinceUpdated / 86400000L //1 Day
            val weeks = timeSinceUpdated / 604800000L //1 Week
            // A month here is 28 days, so at exactly four weeks the month branch takes over and
            // the week count shown never exceeds 3.
            val months = timeSinceUpdated / MONTH_IN_MILLIS

            // Checks the largest unit first, and a count of exactly 1 picks the singular format.
            // Larger counts of days, hours or minutes go through pickUnitFormat, which rounds up
            // to one of the next unit past its cap. For example, 50 minutes exceeds
            // MAX_MINUTES_AGO (44) and gives (articleHourFormat, 1), and 6 days exceeds 5 and
            // gives (articleWeekFormat, 1).
            return when {
                months >= ROUND_UP -> when (months) {
                    ROUND_UP -> Pair(R.string.articleMonthFormat, months)
                    else -> Pair(R.string.articleMonthsFormat, months)
                }
                weeks >= ROUND_UP -> when (weeks) {
                    ROUND_UP -> Pair(R.string.articleWeekFormat, weeks)
                    else -> Pair(R.string.articleWeeksFormat, weeks)
                }
                days >= ROUND_UP -> when (days) {
                    ROUND_UP -> Pair(R.string.articleDayFormat, days)
                    else -> pickUnitFormat(days, MAX_DAYS_AGO, R.string.articleWeekFormat, R.string.articleDaysFormat)
                }
                hours >= ROUND_UP -> when (hours) {
                    ROUND_UP -> Pair(R.string.articleHourFormat, hours)
                    else -> pickUnitFormat(hours, MAX_HOURS_AGO, R.string.articleDayFormat, R.string.articleHoursFormat)
                }
                // Under one minute, or a lastUpdated in the future that makes the difference
                // negative, falls to the final branch and shows 1 minute.
                minutes >= ROUND_UP -> when (minutes) {
                    ROUND_UP -> Pair(R.string.articleMinuteFormat, minutes)
                    else -> pickUnitFormat(minutes, MAX_MINUTES_AGO, R.string.articleHourFormat, R.string.articleMinutesFormat)
                }
                else -> Pair(R.string.articleMinuteFormat, ROUND_UP)
            }
        }

    /**
     * Returns the next unit's string with amount 1 once unitValue exceeds maxUnitValue, or else
     * the plural string with the value itself. The cap itself, such as 44 minutes, still shows in
     * the smaller unit.
     */
    private fun pickUnitFormat(
        unitValue: Long,
        maxUnitValue: Long,
        @StringRes greaterThanThresholdString: Int,
        @StringRes equalOrLessThresholdString: Int
    ) = if(unitValue > maxUnitValue) {
            Pair(greaterThanThresholdString, ROUND_UP)
        } else {
            Pair(equalOrLessThresholdString, unitValue)
        }

    companion object {
        const val MAX_MINUTES_AGO = 44L
        const val MAX_HOURS_AGO = 19L
        const val MAX_DAYS_AGO = 5L
        const val MONTH_IN_MILLIS = 2419200000L //4 wks = ~1 Month
        const val ROUND_UP = 1L

        @JvmField
        val CREATOR: Parcelable.Creator<Article> = ArticleCreator()

        /**
         * Appended as an encoded path, so its slash stays a separator between two segments.
         */
        @VisibleForTesting
        internal const val IMAGE_PATH = "images/news"
    }

    /**
     * Flattens the [Article] object for writing to a [Parcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is title, lastUpdated, category, reference, media ref,
        // externalMedia, hasRead, and ArticleCreator reads in exactly this order.
        dest.writeString(title)
        dest.writeLong(lastUpdated)
        category.writeToParcel(dest, flags)
        articleReference.writeToParcel(dest, flags)
        dest.writeString(mediaInstanceRef)
        // The inner writeInt(1) runs while the outer argument is evaluated, so a non-null value is
        // written as a marker 1 followed by 1 or 0, and null writes a single 0.
        dest.writeInt(
            if(externalMedia == null) 0
            else {
                dest.writeInt(1)
                if(externalMedia) 1 else 0
            })
        dest.writeInt(if(hasRead) 1 else 0)
    }

    override fun describeContents() = 0

    /** Creator class for retrieving Parcelled data back into a typesafe [Article] object. */
    internal class ArticleCreator : Parcelable.Creator<Article> {
        /**
         * The first int after mediaInstanceRef is 0 for null externalMedia; otherwise a second int
         * holds the boolean, matching the variable-length layout writeToParcel produces.
         */
        override fun createFromParcel(parcel: Parcel) = Article(
            title = parcel.readString()!!,
            lastUpdated = parcel.readLong(),
            category = ArticleCategory.CREATOR.createFromParcel(parcel),
            articleReference = ModelReference.CREATOR.createFromParcel(parcel),
            mediaInstanceRef = parcel.readString(),
            externalMedia = if(parcel.readInt() == 0) {
                null
            } else parcel.readInt() != 0,
            hasRead = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}
