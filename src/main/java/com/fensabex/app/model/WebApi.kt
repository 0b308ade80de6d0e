/*
 * Holds a title, a lead paragraph and a required list of WebApiContent blocks. It is parceled as
 * the two strings, a count, then each block through writeParcelable. Because writeParcelable
 * records each block's class, WebApiCreator can rebuild a mix of content implementations with this
 * class's class loader.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebApi(
    @Json(name = "title") val title: String,
    @Json(name = "leadParagraph") val leadParagraph: String,
    @Json(name = "body") val body: List<WebApiContent>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(leadParagraph)
        dest.writeInt(body.size)
        body.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebApi> = WebApiCreator()
    }

    class WebApiCreator : Parcelable.Creator<WebApi> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): WebApi {
            // Both strings are non-null in the model, so a null read here throws instead of
            // building a broken object.
            val title = source.readString()!!
            val leadParagraph = source.readString()!!
            val len = source.readInt()
            val body = ArrayList<WebApiContent?>(len)
            for (index in 0 until len) {
                body.add(source.readParcelable<WebApiContent>(WebApi::class.java.classLoader))
            }
            return WebApi(title, leadParagraph, body as List<WebApiContent>)
        }

        override fun newArray(size: Int): Array<WebApi?> {
            return arrayOfNulls(size)
        }
    }
}
