/*
 * Holds one race result decoded from JSON by Moshi's generated adapter and passed between Android
 * components as a Parcelable. Display helpers turn raw fields into short strings: a
 * day/month/two-digit-year date, a details line, a position or casualty reason, and an ordinal.
 * writeToParcel and ResultCreator must keep the same field order, and each nullable non-string
 * field is preceded by an int flag, 0 for null and 1 for present.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fensabex.app.ui.shared.getOrdinalSuffix
import com.fensabex.app.util.DateTimeConverter
import java.time.format.DateTimeFormatter
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "race_id") val raceId: Int,
    @Json(name = "date") val date: String,
    @Json(name = "time") val time: String?,
    @Json(name = "course_name") val courseName: String,
    @Json(name = "course_shortcode") val courseShortCode: String?,
    @Json(name = "distance") val distance: String?,
    @Json(name = "run_type") val runType: String?,
    @Json(name = "weight") val weight: String?,
    @Json(name = "position") val position: String?,
    @Json(name = "casualty") val casualty: Casualty?,
    @Json(name = "runner_count") val runnerCount: Int?,
    @Json(name = "bha") val bha: Float?,
    @Json(name = "race_class") val raceClass: String?,
    @Json(name = "race_name") val raceName: String?,
    @Json(name = "going") val going: String?,
    @Json(name = "going_shortcode") val goingShortCode: String?,
    @Json(name = "odds") val odds: String?,
    @Json(name = "ride_description") val rideDescription: String?,
    @Json(name = "trap_number") val trapNumber: Int?,
    @Json(name = "sectional_time") val sectionalTime: String?,
    @Json(name = "finish_distance") val finishDistance: String?,
    @Json(name = "run_time") val runTime: String?,
    @Json(name = "video") val video: Video?
) : Parcelable {

    fun formattedDate(): String {
        // The parse throws DateTimeParseException when date is not in year-month-day form.
        val accessor = DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(date)
        return if (accessor != null) {
            // Reformats the parsed fields as day/month/two-digit year.
            DateTimeFormatter.ofPattern("dd/MM/yy").format(accessor)
        } else ""
    }

    fun getRaceDetails(): String {
        // An absent distance or run type is left out.
        val list = listOfNotNull(distance, runType).toMutableList()
        // A blank or null class is skipped; for example distance "1m2f", no run type and class "4"
        // give "1m2f, C4".
        if (!raceClass.isNullOrBlank()) list.add("C$raceClass")
        return list.joinToString(", ")
    }

    /**
     * A position of "0" counts as no finishing place, so the casualty's formatted reason is shown
     * instead, and "-" if there is neither.
     */
    fun getPositionText(): String = when {
        position != null && position != "0" -> position
        casualty?.reason != null -> casualty.formattedReason
        else -> "-"
    }

    /**
     * Null when position is absent or not a whole number, so text positions get no suffix.
     */
    fun getPositionOrdinal(): String? = position?.toIntOrNull()?.let { getOrdinalSuffix(it) }

    /**
     * Date and time are joined with a space to match the single pattern; an empty string is
     * returned when the converter gives null.
     */
    fun getFormattedDateTime(): String =
        DateTimeConverter.formatDateTime("$date $time", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) ?: ""

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(raceId)
        out.writeString(date)
        out.writeString(time)
        out.writeString(courseName)
        out.writeString(courseShortCode)
        out.writeString(distance)
        out.writeString(runType)
        out.writeString(weight)
        out.writeString(position)
        // The flag lets the reader know whether a nested casualty follows in the parcel.
        if (casualty == null) out.writeInt(0) else { out.writeInt(1); casualty.writeToParcel(out, flags) }
        if (runnerCount == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(runnerCount) }
        if (bha == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(bha) }
        out.writeString(raceClass)
        out.writeString(raceName)
        out.writeString(going)
        out.writeString(goingShortCode)
        out.writeString(odds)
        out.writeString(rideDescription)
        if (trapNumber == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(trapNumber) }
        out.writeString(sectionalTime)
        out.writeString(finishDistance)
        out.writeString(runTime)
        // The same 0 or 1 flag rule holds for the video, which is written last.
        if (video == null) out.writeInt(0) else { out.writeInt(1); video.writeToParcel(out, flags) }
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = ResultCreator()
    }

    class ResultCreator : Parcelable.Creator<Result> {
        /**
         * Reads must follow writeToParcel's order exactly. The non-null assertions on date and
         * courseName hold only while those two fields are always written as non-null strings.
         */
        override fun createFromParcel(parcel: Parcel) = Result(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Casualty>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)
        )
        /**
         * Gives an array of nulls of the requested size, as Parcelable.Creator requires for
         * arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<Result?>(size)
    }
}
