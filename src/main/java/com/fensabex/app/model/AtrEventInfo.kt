/*
 * Parcelable holder for the streams listed under the capitalised "Streams" JSON key.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AtrEventInfo(
    @Json(name = "Streams")
    val streams: List<AtrStream>
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The parcel layout is the stream count followed by each AtrStream, and AtrEventInfoCreator
     * reads it back in the same order, so a list of n streams is restored as n entries in the same
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.streams.size)
        this.streams.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AtrEventInfo> = AtrEventInfoCreator()
    }

    class AtrEventInfoCreator : Parcelable.Creator<AtrEventInfo> {
        override fun createFromParcel(parcel: Parcel): AtrEventInfo {
            val n = parcel.readInt()
            val list = MutableList(n) { AtrStream.CREATOR.createFromParcel(parcel) }
            return AtrEventInfo(list)
        }

        override fun newArray(size: Int): Array<AtrEventInfo?> {
            return arrayOfNulls(size)
        }
    }
}
