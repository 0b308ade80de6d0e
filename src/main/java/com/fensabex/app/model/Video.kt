/*
 * Describes a video with an optional caption, an origin string and an optional list of artefacts,
 * parsed from JSON and passed between Android components as a Parcelable. The parcel holds the
 * caption, the origin, then a 1/0 presence flag, a count and each artefact, and VideoCreator reads
 * them back in that order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "default_caption") val defaultCaption: String?,
    @Json(name = "origin") val origin: String?,
    @Json(name = "artefacts") val artefacts: List<Artefact>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultCaption)
        dest.writeString(origin)
        if (artefacts != null) {
            dest.writeInt(1)
            dest.writeInt(artefacts.size)
            artefacts.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Computed on each access instead of stored, so it is not part of the parcel and
     * VideoJsonAdapter neither reads nor writes it.
     */
    val originType: FeedProvider?
        get() {
            // Only the two exact, case-sensitive origin strings map to a provider; a null origin,
            // a lowercase variant or any other value gives null.
            return when (origin) {
                "RACING_UK" -> FeedProvider.RACING_UK
                "AT_THE_RACES" -> FeedProvider.AT_THE_RACES
                else -> null
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = VideoCreator()
    }

    class VideoCreator : Parcelable.Creator<Video> {
        override fun createFromParcel(source: Parcel): Video {
            val defaultCaption = source.readString()
            val origin = source.readString()
            // A zero flag restores a null list, which differs from an empty list: an empty list is
            // written as flag 1 and count 0.
            val artefacts = if (source.readInt() != 0) {
                val len = source.readInt()
                val artefactList = ArrayList<Artefact>(len)
                for (index in 0 until len) {
                    artefactList.add(Artefact.CREATOR.createFromParcel(source))
                }
                artefactList
            } else {
                null
            }
            return Video(defaultCaption, origin, artefacts)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
