/*
 * Carries a stream's bitrate level and URL, read from the "BitrateLevel" and "Url" JSON keys, and
 * parcels them as two strings.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AtrStream(
    @Json(name = "BitrateLevel")
    val bitrateLevel: String,
    @Json(name = "Url")
    val url: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bitrateLevel)
        out.writeString(url)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AtrStream> = AtrStreamCreator()
    }

    class AtrStreamCreator : Parcelable.Creator<AtrStream> {
        override fun createFromParcel(parcel: Parcel): AtrStream {
            // Reads the strings in the order writeToParcel wrote them, bitrate level then URL; a
            // null read fails at !! rather than building an AtrStream with a missing value.
            return AtrStream(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AtrStream?> {
            return arrayOfNulls(size)
        }
    }
}
