/*
 * Lists sports categories for articles, each keyed by the string the server sends and optionally
 * by an explicit article path. ArticleCategoryAdapter maps JSON strings to entries by server key,
 * giving null for unknown keys. Parcelling stores the enum name and restores it with valueOf.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass

import java.util.Locale

@JsonClass(generateAdapter = false)
enum class ArticleCategory(
    val serverKey: String,
    private val rawArticlePath: String? = null) : Parcelable {

    HORSE_RACING("HORSE_RACING", "racing"),
    FOOTBALL("FOOTBALL"),
    GREYHOUND_RACING("GREYHOUND_RACING", "greyhounds"),
    FORMULA_1("FORMULA_1", "formula1"),
    /**
     * The server key differs from the enum name, so a lookup by server key must use "_NFL".
     */
    NFL("_NFL", "nfl"),
    GOLF("GOLF"),
    RUGBY_UNION("RUGBY_UNION"),
    RUGBY_LEAGUE("RUGBY_LEAGUE"),
    TENNIS("TENNIS"),
    DARTS("DARTS"),
    CRICKET("CRICKET"),
    OTHER_SPORTS("OTHER_SPORTS"),
    BOXING("BOXING"),
    SNOOKER("SNOOKER"),
    QUICK_LINK("QUICK_LINK");

    /**
     * Without an explicit path, the server key is lower-cased with underscores turned into
     * hyphens, so RUGBY_UNION gives "rugby-union".
     */
    val articlePath: String
        get() = this.rawArticlePath ?: serverKey.replace("_", "-").lowercase(Locale.UK)

    internal class ArticleCategoryAdapter {
        @FromJson
        fun fromJson(serverString: String): ArticleCategory? = findByServerKey(serverString)
    }

    override fun describeContents() = 0

    /**
     * Flattens the [ArticleCategory] object for writing to a [Parcel], we flatten it out to its
     * name String.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        fun findByServerKey(serverKey: String): ArticleCategory? {
            return values().firstOrNull { it.serverKey == serverKey }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleCategory> = ArticleCategoryCreator()
    }

    /**
     * Creator class for retrieving Parcelled data back into a typesafe [ArticleCategory] object,
     * looked up with [valueOf] from the class' name.
     */
    internal class ArticleCategoryCreator : Parcelable.Creator<ArticleCategory> {
        /**
         * valueOf throws IllegalArgumentException if the parcelled name matches no entry.
         */
        override fun createFromParcel(parcel: Parcel): ArticleCategory = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ArticleCategory?> {
            return arrayOfNulls(size)
        }
    }
}
