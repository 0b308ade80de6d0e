/*
 * Holds one meeting's summary and its non-runner races, which Moshi decodes from JSON and which
 * can be passed as a Parcelable. writeToParcel emits the summary, then the race count, then each
 * race. MeetingParcelCreator reads them back in that same order, so the two must change together.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NonRunnersMeeting(
    @Json(name = "meeting_summary")
    val meetingSummary: MeetingSummary,
    @Json(name = "races")
    val races: List<NonRunnersRace>
) : StyleProvider(), Parcelable {
    /**
     * Every meeting reports heading style, whereas NonRunnersRace reports its own listType.
     */
    override val style: TextStyle2
        get() = TextStyle2.TYPE_HEADING

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        meetingSummary.writeToParcel(out, flags)

        // The count is written before the races so the creator knows how many to read; a count of
        // zero gives back an empty list.
        out.writeInt(races.size)

        races.forEach { it.writeToParcel(out, flags) }
    }

    class MeetingParcelCreator : Parcelable.Creator<NonRunnersMeeting> {
        override fun createFromParcel(parcel: Parcel): NonRunnersMeeting {
            val meetingSummary = MeetingSummary.CREATOR.createFromParcel(parcel)
            val races: MutableList<NonRunnersRace> = mutableListOf()
            val nRaces = parcel.readInt()
            for (i in 0 until nRaces) {
                races.add(NonRunnersRace.CREATOR.createFromParcel(parcel))
            }
            return NonRunnersMeeting(meetingSummary, races)
        }

        override fun newArray(size: Int): Array<NonRunnersMeeting?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NonRunnersMeeting> = MeetingParcelCreator()
    }
}
