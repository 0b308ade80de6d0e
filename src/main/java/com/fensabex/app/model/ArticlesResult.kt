/*
 * Holds the list of articles read from the "articles" JSON key and passes it between Android
 * components as a Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlesResult(
    @Json(name = "articles")
    val articles: List<Article>
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the count first so createFromParcel knows how many Article entries follow; both sides
     * must keep this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.articles.size)
        this.articles.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ArticlesResult> = ArticlesResultCreator()
    }

    class ArticlesResultCreator : Parcelable.Creator<ArticlesResult> {
        override fun createFromParcel(parcel: Parcel): ArticlesResult {
            val n = parcel.readInt()
            // Reads exactly n articles in the order they were written, and a count of zero yields
            // an empty list.
            val list = MutableList(n) {
                Article.CREATOR.createFromParcel(parcel)
            }
            return ArticlesResult(list)
        }

        override fun newArray(size: Int): Array<ArticlesResult?> {
            return arrayOfNulls(size)
        }
    }
}
