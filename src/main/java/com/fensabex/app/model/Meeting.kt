/*
 * Groups a meeting summary with its races, renders as a heading through StyleProvider, and exposes
 * the meeting's country id by following the summary's course and optional country reference. The
 * parcel form is the summary, then the race count, then each race, and the private constructor
 * reads it back in that order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meeting(
    @Json(name = "meeting_summary") val meetingSummary: MeetingSummary,
    @Json(name = "races") val races: List<Race>,
) : StyleProvider(), Parcelable {

    override val style: TextStyle2
        get() = TextStyle2.TYPE_HEADING

    /**
     * Null whenever the course has no country or the country has no reference.
     */
    val countryId: Int?
    get() = meetingSummary.course.country?.countryReference?.id

    private constructor(source: Parcel) : this(
        MeetingSummary.CREATOR.createFromParcel(source),
        List(source.readInt()) { Race.CREATOR.createFromParcel(source) })

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        meetingSummary.writeToParcel(out, flags)
        out.writeInt(races.size)
        races.forEach {
            it.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meeting> = object : Parcelable.Creator<Meeting> {
            override fun createFromParcel(source: Parcel): Meeting = Meeting(source)
            override fun newArray(size: Int): Array<Meeting?> = arrayOfNulls(size)
        }
    }

}
