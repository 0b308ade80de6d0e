/*
 * Wraps a list of match events together with an optional last-modified date, readable from JSON
 * through Moshi and passable as a Parcelable. The parcel form is a count, then the events one
 * after another, then the date. createFromParcel reads them back in that same order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchEvents(
    @Json(name= "match_event") val matchEventList: List<MatchEvent>,
    @Json(name= "last_modified_date") val lastModifiedDate: String?
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel)  {
            // The count prefix tells the reader how many MatchEvent records follow; an empty list
            // writes 0 and reads back as an empty list.
            parcel.writeInt(matchEventList.size)
            for (matchEvent in matchEventList){
                matchEvent.writeToParcel(parcel, flags)
            }
            parcel.writeString(lastModifiedDate)
        }

    }

    companion object CREATOR : Parcelable.Creator<MatchEvents> {
        override fun createFromParcel(parcel: Parcel): MatchEvents {
            val size = parcel.readInt()
            var matchEvents = ArrayList<MatchEvent>(size)
            for(i in 0 until size) {
                var matchEvent = MatchEvent.CREATOR.createFromParcel(parcel)
                matchEvents.add(matchEvent)
            }
            val lastModifiedDate = parcel.readString()

            return MatchEvents(matchEvents, lastModifiedDate)
        }

        override fun newArray(size: Int): Array<MatchEvents?> {
            return arrayOfNulls(size)
        }
    }
}
