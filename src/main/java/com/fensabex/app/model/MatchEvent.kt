/*
 * Holds one event of a match, read from JSON through Moshi and passed between Android components
 * as a Parcelable. With generateAdapter set, Moshi looks up MatchEventJsonAdapter in the same
 * package to handle the JSON side. writeToParcel and CREATOR.createFromParcel hand-code the binary
 * form. They must visit the fields in exactly the same order, because a Parcel stores no field
 * names.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class MatchEvent(
    @Json(name= "match_event_reference") val matchEventReference: ModelReference,
    @Json(name="date") val date: String,
    @Json(name= "match_time") val matchTime: String?,
    @Json(name= "match_period") val matchPeriod: UnsafeModelReference?,
    @Json(name= "match") val match: Match?,
    @Json(name= "event") val event: Event,
    @Json(name= "team_score_a") val teamScoreA: TeamScore,
    @Json(name= "team_score_b") val teamScoreB: TeamScore,
    @Json(name= "match_sequence") val matchSequence: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Nested models are written inline through their own writeToParcel rather than
            // writeParcelable, so no class name is stored and the reader must call each type's
            // creator directly.
            matchEventReference.writeToParcel(parcel, flags)
            writeString(date)
            writeString(matchTime)
            // Each nullable nested model is preceded by a 1 or 0 marker; createFromParcel reads
            // that int and builds the object only when it is nonzero.
            if (matchPeriod != null) {
                parcel.writeInt(1)
                matchPeriod.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            if (match != null) {
                parcel.writeInt(1)
                match.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            event.writeToParcel(parcel, flags)
            teamScoreA.writeToParcel(parcel, flags)
            teamScoreB.writeToParcel(parcel, flags)
            writeString(matchSequence)
        }
    }


    companion object CREATOR : Parcelable.Creator<MatchEvent> {
        override fun createFromParcel(parcel: Parcel): MatchEvent {
            val matchEventReference = ModelReference.CREATOR.createFromParcel(parcel)
            val date = parcel.readString()
            val matchTime = parcel.readString()
            val matchPeriod = if(parcel.readInt() != 0) parcelableCreator<UnsafeModelReference>().createFromParcel(parcel)  else null
            val match = if (parcel.readInt() != 0)   Match.CREATOR.createFromParcel(parcel) else null
            val event = Event.CREATOR.createFromParcel(parcel)
            val teamScoreA = TeamScore.CREATOR.createFromParcel(parcel)
            val teamScoreB = TeamScore.CREATOR.createFromParcel(parcel)
            val matchSequence = parcel.readString()
            // The !! holds because writeToParcel writes date and matchSequence from non-null
            // properties; a parcel not produced by that method can make them throw
            // NullPointerException.
            return MatchEvent(matchEventReference,date!!, matchTime,matchPeriod,match,event,teamScoreA,teamScoreB, matchSequence!!)
        }

        override fun newArray(size: Int): Array<MatchEvent?> {
            return arrayOfNulls(size)
        }
    }
}
