/*
 * Holds the two team forms of a match and moves them through JSON, via the annotations, and
 * through an Android Parcel, where both teams are written and read back in a fixed order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class MatchForm(@Json(name="team_a") val teamA: TeamForm,
                    @Json(name="team_b") val teamB: TeamForm) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        teamA.writeToParcel(out, flags)
        teamB.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchForm> {
        /**
         * Reads teamA first and teamB second, mirroring writeToParcel; changing the order on only
         * one side would hand the teams back swapped.
         */
        override fun createFromParcel(parcel: Parcel): MatchForm {
            return MatchForm(
                    parcelableCreator<TeamForm>().createFromParcel(parcel),
                    parcelableCreator<TeamForm>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MatchForm?> {
            return arrayOfNulls(size)
        }
    }
}
