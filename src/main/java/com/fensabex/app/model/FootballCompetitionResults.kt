/*
 * Holds a from and to string with a list of Match objects, parsed from JSON through Moshi and
 * carried across Android components as a Parcelable. The parcel layout is from, to, the match
 * count and then each match's own data, and createFromParcel reads back in exactly that order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FootballCompetitionResults(
        @Json(name = "from") val from: String,
        @Json(name = "to") val to: String,
        @Json(name = "match") val match: List<Match>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
        // The count tells createFromParcel how many matches to read; an empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(match.size)
        match.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FootballCompetitionResults> = object : Parcelable.Creator<FootballCompetitionResults> {
            override fun createFromParcel(parcel: Parcel): FootballCompetitionResults {
                val from = parcel.readString()
                val to = parcel.readString()
                // Matches are written as a count followed by each match
                val size = parcel.readInt()
                // Pre-sizing with the read count avoids regrowth; a negative count from a
                // corrupted parcel would make this constructor throw IllegalArgumentException.
                val match = ArrayList<Match>(size)
                repeat(size) {
                    match.add(Match.CREATOR.createFromParcel(parcel))
                }
                // The !! checks run after the matches are read, so a null from or to fails only
                // once this whole section of the parcel has been consumed.
                return FootballCompetitionResults(from!!, to!!, match)
            }

            override fun newArray(size: Int): Array<FootballCompetitionResults?> {
                return arrayOfNulls(size)
            }
        }
    }
}
