/*
 * Holds one team's score entry: the team, a list of Score items, and optional aggregate and
 * penalty-shootout totals. Moshi reads it from JSON, and Android passes it between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel share one field order and must change
 * together. That order is the team, the score size and items, then each nullable int as a flag
 * plus a value.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class TeamScore(
    @Json(name = "team")
    val team: Team,
    @Json(name = "score")
    val score: List<Score>,
    @Json(name = "aggregate_score")
    val aggregateScore: Int?,
    @Json(name = "penalty_shootout_score")
    val penaltyShootoutScore: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        team.writeToParcel(parcel, flags)
        // Score is non-null, so only its size precedes the items, with no presence flag.
        parcel.writeInt(score.size)
        for (item in score) {
            item.writeToParcel(parcel, flags)
        }
        // Nullable ints are written as a 0/1 presence flag followed by the value.
        if (aggregateScore == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(aggregateScore)
        }
        if (penaltyShootoutScore == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(penaltyShootoutScore)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamScore> = object : Parcelable.Creator<TeamScore> {
            override fun createFromParcel(parcel: Parcel): TeamScore {
                val team = parcelableCreator<Team>().createFromParcel(parcel)
                val size = parcel.readInt()
                val score = ArrayList<Score>(size)
                var index = 0
                while (index != size) {
                    score.add(Score.CREATOR.createFromParcel(parcel))
                    index++
                }
                // Each nullable int takes one or two ints. An aggregateScore of 3 was written as
                // 1, 3 and reads back as 3. A null was written as 0 alone, so no value read
                // follows the flag.
                val aggregateScore = if (parcel.readInt() == 0) null else parcel.readInt()
                val penaltyShootoutScore = if (parcel.readInt() == 0) null else parcel.readInt()
                return TeamScore(team, score, aggregateScore, penaltyShootoutScore)
            }

            override fun newArray(size: Int): Array<TeamScore?> = arrayOfNulls(size)
        }
    }
}
