/*
 * Holds an event type name and its ModelReference, parsed from JSON through Moshi and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must stay in step: the
 * string goes first, then the reference's own parcel data.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventType(
        @Json(name = "event_type") val eventType: String,
        @Json(name = "event_type_reference") val eventTypeReference: ModelReference) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventType)
        // The reference writes itself into the same parcel, so createFromParcel must read the
        // string before handing the parcel to ModelReference.CREATOR.
        eventTypeReference.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventType> = object : Parcelable.Creator<EventType> {
            override fun createFromParcel(parcel: Parcel): EventType {
                return EventType(
                        parcel.readString()!!,
                        ModelReference.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<EventType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
