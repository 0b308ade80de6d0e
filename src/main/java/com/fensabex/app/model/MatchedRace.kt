/*
 * Pairs a matched count with its race details, parsed from JSON by Moshi and sent through Android
 * Parcels by writing the int and then delegating to the race.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchedRace(@Json(name = "matched") val matched: Int,
                         @Json(name = "race") val race: RaceDetails) : Parcelable {
    /**
     * Reads the int before the race because writeToParcel writes them in that order; swapping
     * either side corrupts the race.
     */
    private constructor(source: Parcel) : this(source.readInt(), RaceDetails.CREATOR.createFromParcel(source))

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(matched)
        race.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchedRace> = object : Parcelable.Creator<MatchedRace> {
            override fun createFromParcel(source: Parcel): MatchedRace = MatchedRace(source)
            override fun newArray(size: Int): Array<MatchedRace?> = arrayOfNulls(size)
        }
    }
}
