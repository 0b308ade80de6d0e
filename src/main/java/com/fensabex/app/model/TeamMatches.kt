/*
 * Carries a team together with an optional list of matches. Moshi reads it from JSON, and Android
 * passes it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * use the same field order: the team first, then a presence flag, then the list size and each
 * match. Changing one side without the other shifts every later read.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class TeamMatches(
    @Json(name = "team")
    val team: Team,
    @Json(name = "matches")
    val matches: List<Match>?,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        team.writeToParcel(parcel, flags)
        // A leading 0/1 flag marks whether the list is present.
        val matches = this.matches
        if (matches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(matches.size)
            for (match in matches) {
                match.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamMatches> =
            object : Parcelable.Creator<TeamMatches> {
                override fun createFromParcel(parcel: Parcel): TeamMatches {
                    val team = parcelableCreator<Team>().createFromParcel(parcel)
                    // Reads mirror writes. A two-match list was written as 1, 2, match, match, so
                    // flag 1 leads to size 2 and two Match reads. Flag 0 yields null rather than
                    // an empty list, which keeps null and empty apart.
                    val matches: ArrayList<Match>?
                    if (parcel.readInt() == 0) {
                        matches = null
                    } else {
                        val size = parcel.readInt()
                        matches = ArrayList(size)
                        var index = 0
                        while (index != size) {
                            matches.add(Match.CREATOR.createFromParcel(parcel))
                            index++
                        }
                    }
                    return TeamMatches(team, matches)
                }

                override fun newArray(size: Int): Array<TeamMatches?> = arrayOfNulls(size)
            }
    }
}
