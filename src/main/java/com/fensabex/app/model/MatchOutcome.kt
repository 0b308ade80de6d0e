/*
 * Carries a match outcome as JSON via the annotations and across Android Parcels, where the
 * nullable winner travels behind a presence flag.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * The match outcome
 *
 * @param outcome The outcome of the match
 * @param resultType The result type
 * @param winner The winning team, if any
 */

@JsonClass(generateAdapter = true)
class MatchOutcome(@Json(name="outcome") val outcome: kotlin.String?,
    @Json(name="result_type") val resultType: kotlin.String?,
    @Json(name="winner") val winner: Team?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(outcome)
        out.writeString(resultType)
        // Writes 0 for no winner, else 1 followed by the winner's own data, so the reader knows
        // whether team data follows.
        if (winner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            winner.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchOutcome> {
        override fun createFromParcel(parcel: Parcel): MatchOutcome {
            // Reads the two strings and the flag in the order writeToParcel wrote them; any flag
            // other than 0 reads a Team.
            return MatchOutcome(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Team>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MatchOutcome?> {
            return arrayOfNulls(size)
        }
    }
}
