/*
 * Holds one meeting's summary, decoded from JSON by Moshi and passed between Android components as
 * a Parcelable. Display helpers turn the raw status, abandonment text and API date into UI text,
 * and formatTitle joins the reformatted date with the course name. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Nested ModelReference and Course values
 * are written and read inline through their own parcel code.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

@JsonClass(generateAdapter = true)
data class MeetingSummary(
    @Json(name = "meeting_reference")
    val meetingReference: ModelReference,
    @Json(name = "date")
    private val date: String,
    @Json(name = "status")
    val status: String?,
    @Json(name = "course")
    val course: Course,
    @Json(name = "going")
    val going: String?,
    @Json(name = "surface_summary")
    val surfaceSummary: String?,
    @Json(name = "visible")
    val visible: Boolean?,
    @Json(name = "weather")
    val weather: String?,
    @Json(name = "abandoned")
    val abandoned: String?
) : Parcelable {

    /**
     * Exact, case-sensitive match against MEETING_ABANDONED, so a null status gives false.
     */
    val isAbandoned: Boolean
        get() = status == MEETING_ABANDONED

    fun getDate(): String {
        return date
    }

    fun getAbandonedOrDefault(): String {
        // Null and empty text both fall back to "-", so callers always get something to display.
        return if (abandoned != null && abandoned != "") abandoned else UNKNOWN_ABANDONED_REASON
    }

    // Falls back to the raw API date when it can't be reformatted for display
    private fun getFallbackFormattedDate(): String {
        return try {
            // Parses the yyyy-MM-dd API value and renders it as weekday, two-digit day, full month
            // name and year. Any date not in that shape throws, and the raw string is returned
            // instead.
            apiFormat.parse(date)?.let { uiFormat.format(it) } ?: date
        } catch (e: DateTimeParseException) {
            date
        }
    }

    fun formatTitle(): String {
        return "${getFallbackFormattedDate()} - ${course.name}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        meetingReference.writeToParcel(dest, flags)
        dest.writeString(date)
        dest.writeString(status)
        course.writeToParcel(dest, flags)
        dest.writeString(going)
        dest.writeString(surfaceSummary)
        // The nullable Boolean is stored as a presence flag, then a value: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (visible == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(if (visible) 1 else 0)
        }
        dest.writeString(weather)
        dest.writeString(abandoned)
    }

    companion object {
        const val MEETING_ABANDONED = "ABANDONED"
        private const val UNKNOWN_ABANDONED_REASON = "-"
        private val apiFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val uiFormat = DateTimeFormatter.ofPattern("EEE dd MMMM yyyy")

        @JvmField
        val CREATOR: Parcelable.Creator<MeetingSummary> = object : Parcelable.Creator<MeetingSummary> {
            override fun createFromParcel(source: Parcel) = MeetingSummary(
                ModelReference.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString(),
                Course.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() != 0 else null,
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<MeetingSummary>(size)
        }
    }
}
