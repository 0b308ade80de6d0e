/*
 * Holds a match score as free text plus optional home and away numbers, parsed from JSON and
 * carried across Android components as a Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Score(
    @Json(name = "score") val score: String?,
    @Json(name = "home") val home: Int?,
    @Json(name = "away") val away: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * score goes through writeString, which accepts null. home and away each get a 0 or 1 presence
     * flag, followed by the value when the flag is 1. Example: home 2 with away null writes score,
     * 1, 2, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(score)
        if (home == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(home)
        }
        if (away == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(away)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Score> = object : Parcelable.Creator<Score> {
            // The reads must follow the same flag-then-value layout; a flag of 0 means no value
            // int follows.
            override fun createFromParcel(parcel: Parcel): Score = Score(
                score = parcel.readString(),
                home = if(parcel.readInt() == 0) null else parcel.readInt(),
                away = if(parcel.readInt() == 0) null else parcel.readInt()
            )
            override fun newArray(size: Int): Array<Score?> = arrayOfNulls(size)
        }
    }
}
