/*
 * Holds a news article's headline and title, bound to the JSON keys long_headline and title by
 * Moshi and flattened into an Android Parcel as two strings. ArticleCreator reads them back in the
 * order writeToParcel writes them, so the two methods must change together.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsNewsArticle(
    @Json(name = "long_headline") val headline: String,
    @Json(name = "title") val title: String,
) : Parcelable {

    class ArticleCreator : Parcelable.Creator<CmsNewsArticle> {
        override fun createFromParcel(parcel: Parcel): CmsNewsArticle {
            // Both reads use !!, so a parcel with a null string at either position throws
            // NullPointerException instead of building an article.
            return CmsNewsArticle(
                headline = parcel.readString()!!,
                title = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CmsNewsArticle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CmsNewsArticle> = ArticleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(headline)
            writeString(title)
        }
    }
}
