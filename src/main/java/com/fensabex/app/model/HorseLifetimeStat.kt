/*
 * Holds a horse's lifetime run, win and place counts, read from JSON keys ride_id, run_count,
 * win_count and place_count, and lets them be passed between Android components as a Parcelable.
 * writeToParcel and HorseLifetimeStatCreator must stay in step, because the creator reads the
 * values back in exactly the order they were written.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HorseLifetimeStat (
        @Json(name = "ride_id") val rideId : Int?,
        @Json(name = "run_count") val runCount : String?,
        @Json(name = "win_count") val winCount : String?,
        @Json(name = "place_count") val placeCount : String?) : Parcelable {

    class HorseLifetimeStatCreator : Parcelable.Creator<HorseLifetimeStat> {
        override fun createFromParcel(parcel: Parcel): HorseLifetimeStat {
            return HorseLifetimeStat(
                    parcel.readInt().let { if(it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<HorseLifetimeStat?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable rideId is stored as a flag int followed by the value: null writes just 0,
        // while 7 writes 1 then 7. The creator reads the flag and takes a second int only when the
        // flag is nonzero.
        if(rideId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(rideId)
        }
        out.writeString(runCount)
        out.writeString(winCount)
        out.writeString(placeCount)
    }

    companion object {
        @JvmField
        val CREATOR = HorseLifetimeStatCreator()
    }
}
