/*
 * Bundles an event type with an optional comment, team and player, and writes them to a parcel by
 * hand. writeToParcel and EventCreator must keep the same field order. Each optional object is
 * preceded by an int flag that tells the reader whether to read it.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class Event(
        @Json(name = "event_type") val eventType: EventType,
        @Json(name = "comment") val comment: String?,
        @Json(name = "team") val team: Team?,
        @Json(name = "player") val player: Player?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        eventType.writeToParcel(out, flags)
        writeString(comment)

        // 0 marks a null object and 1 a present one; the creator treats any value other than 0 as
        // present.
        if (team == null) {
            writeInt(0)
        } else {
            writeInt(1)
            team.writeToParcel(out, flags)
        }

        if (player == null) {
            writeInt(0)
        } else {
            writeInt(1)
            player.writeToParcel(out, flags)
        }
    }

    class EventCreator : Parcelable.Creator<Event> {
        /**
         * Team is read through the parcelize lookup parcelableCreator, while Player uses its
         * CREATOR field directly. Each must consume exactly what its writeToParcel produced, or
         * every later read is misaligned.
         */
        override fun createFromParcel(parcel: Parcel) = Event(
                eventType = EventType.CREATOR.createFromParcel(parcel),
                comment = parcel.readString(),
                team = if (parcel.readInt() == 0) null else parcelableCreator<Team>().createFromParcel(parcel),
                player = if (parcel.readInt() == 0) null else Player.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Event>(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Event> = EventCreator()
    }
}
