/*
 * Race holds one race record, decoded from JSON by a Moshi-generated adapter and passed between
 * Android components as a Parcelable. Read-only properties turn the raw API strings into display
 * text: a styled name, a long-form date, London-time clock values and status checks. writeToParcel
 * and CREATOR form a matched pair. Every field must be written and read in the same order, with
 * the same 0/1 presence markers, or later fields are read from the wrong bytes. listType sits
 * outside both JSON and parcel data, so a restored Race starts at TYPE_CONTENT.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fensabex.android.R
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.util.DateTimeConverter
import java.time.format.DateTimeFormatter
import java.util.ArrayList

/**
 * The constructor parameter order is the order CREATOR passes values in, so adding or moving a
 * field means changing writeToParcel and createFromParcel together.
 */
@JsonClass(generateAdapter = true)
data class Race(
    @Json(name = "meeting_summary_reference") val meetingSummaryReference:ModelReference?,
    @Json(name = "race_summary_reference") val raceSummaryReference:ModelReference,
    @Json(name = "name") val name: String?,
    @Json(name = "course_name") val courseName: String,
    @Json(name = "course_surface") val courseSurface: CourseSurface?,
    @Json(name = "age") val age: String?,
    @Json(name = "race_class") val raceClass: String?,
    @Json(name = "distance") val distance: String?,
    @Json(name = "date") val date: String,
    @Json(name = "time") val time: String,
    @Json(name = "ride_count") val rideCount: Int?,
    @Json(name = "race_stage") val raceStage: String?,
    @Json(name = "has_video") val hasVideo: Boolean?,
    @Json(name = "going") val going: String? = "",
    @Json(name = "has_handicap") val hasHandicap: Boolean? = false,
    @Json(name = "verdict") var verdict: String?,
    @Json(name = "hidden") val hidden: Boolean?,
    @Json(name = "promotion") val promotion: Promotion?,
    @Json(name = "winning_time") val winningTime: String?,
    @Json(name = "off_time") val offTime: String?,
    @Json(name = "prizes") val prizes: String?,
    @Json(name = "tricast") val tricast: String?,
    @Json(name = "straight_forecast") val straightForecast: String?,
    @Json(name = "top_horses") val topHorses: List<TopHorse>?,
    @Json(name = "top_rated_horse") val topRatedHorse: TopRatedHorse?
) : StyleProvider(), Parcelable {

    // Marked @Transient and not written to the parcel, so it is set only by code after
    // construction and resets to TYPE_CONTENT on restore.
    @Transient
    var listType: TextStyle2 = TextStyle2.TYPE_CONTENT

    // StyleProvider's style simply mirrors listType, so assigning listType is how a caller changes
    // how this race is styled.
    override val style: TextStyle2
        get() = listType

    val spannedName: Spanned
        get() {
            // Only an exact, case-sensitive "ABANDONED" stage adds the red label, as a legacy HTML
            // font tag with a leading space.
            val stage = if (raceStage == RACE_ABANDONED)
                " <font color=#AE1128>" + FensaBexApp.context.getString(R.string.abandoned) + "</font>"
            else ""
            // A null name still yields a Spanned, holding just the abandoned label or nothing.
            return HtmlCompat.fromHtml("${name ?: ""}$stage", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

    val formattedDate: String
        get() {
            // A date not in yyyy-MM-dd form makes parse throw a DateTimeParseException, a
            // RuntimeException, so the raw date string is shown instead. A valid date becomes the
            // short weekday, two-digit day, full month name and year.
            return try {
                apiFormat.parse(date)?.let { uiFormat.format(it) } ?: date
            } catch (e: RuntimeException) {
                date
            }
        }

    // Builds "date offTime" in yyyy-MM-dd HH:mm:ss form and converts it from UTC to UK time,
    // keeping seconds. A null offTime or a null converter result gives "".
    val formattedOffTime: String
        get() = offTime?.let { DateTimeConverter.formatUtcToUk("$date $offTime",
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DateTimeFormatter.ofPattern(
                "HH:mm:ss"
            )
        ) } ?: ""

    // Joins date and the scheduled time; an empty string stands in when the converter returns
    // null.
    val formattedDateTime: String
        get() = DateTimeConverter.formatDateTime("$date $time") ?: ""

    /** The UTC race time as London time of day, e.g. "15:30"; the raw time when unparseable. */
    fun formatTimeToUkTime(): String = DateTimeConverter.formatUtcToUk("$date $time") ?: time

    val winningTimeOrDefault: String
        get() = winningTime ?: "-"

    // A null stage matches neither entry, so it counts as not completed.
    val isGreyhoundCompleted: Boolean
        get() = GREYHOUND_COMPLETED_RACE_STATUSES.contains(raceStage)

    // 0 declares no file descriptors in the parcel.
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a 0 (absent) or 1 (present) marker.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a 0 marker for null, or a 1 followed by the value; CREATOR checks the same marker
        // before reading.
        if (meetingSummaryReference == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meetingSummaryReference.writeToParcel(out, flags)
        }
        // Non-null, so it is written with no marker.
        raceSummaryReference.writeToParcel(out, flags)
        out.writeString(name)
        out.writeString(courseName)
        if (courseSurface == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            courseSurface.writeToParcel(out, flags)
        }
        out.writeString(age)
        out.writeString(raceClass)
        out.writeString(distance)
        out.writeString(date)
        out.writeString(time)
        if (rideCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, rideCount 8 is written as the two ints 1, 8.
            out.writeInt(rideCount)
        }
        out.writeString(raceStage)
        if (hasVideo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans are stored as ints, so a present true takes two ints: 1 (present), then 1.
            out.writeInt(if (hasVideo) 1 else 0)
        }
        // Nullable strings need no marker because writeString and readString carry null
        // themselves.
        out.writeString(going)
        if (hasHandicap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasHandicap) 1 else 0)
        }
        out.writeString(verdict)
        if (hidden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hidden) 1 else 0)
        }
        if (promotion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promotion.writeToParcel(out, flags)
        }
        out.writeString(winningTime)
        out.writeString(offTime)
        out.writeString(prizes)
        out.writeString(tricast)
        out.writeString(straightForecast)
        if (topHorses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes first so the reader knows how many TopHorse entries follow.
            out.writeInt(topHorses.size)
            for (horse in topHorses) {
                horse.writeToParcel(out, flags)
            }
        }
        if (topRatedHorse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            topRatedHorse.writeToParcel(out, flags)
        }
    }

    companion object {
        private val apiFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val uiFormat = DateTimeFormatter.ofPattern("EEE dd MMMM yyyy")
        private val GREYHOUND_COMPLETED_RACE_STATUSES = listOf("Final Result", "Result")

        @JvmField
        val CREATOR: Parcelable.Creator<Race> = object : Parcelable.Creator<Race> {
            // Arguments read the parcel in the exact order writeToParcel wrote it. The !! on
            // courseName, date and time throws if a null string was stored.
            override fun createFromParcel(parcel: Parcel) = Race(
                if (parcel.readInt() == 0) null else ModelReference.CREATOR.createFromParcel(parcel),
                ModelReference.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else CourseSurface.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Promotion.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The count both sizes the ArrayList and sets how many TopHorse entries are
                    // read.
                    val size = parcel.readInt()
                    ArrayList<TopHorse>(size).apply {
                        repeat(size) { add(TopHorse.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else TopRatedHorse.CREATOR.createFromParcel(parcel)
            )

            // Needed by the Parcelable contract for typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<Race?> = arrayOfNulls(size)
        }

        /**
         * Matched against raceStage in spannedName to add the abandoned label.
         */
        const val RACE_ABANDONED = "ABANDONED"
    }
}
