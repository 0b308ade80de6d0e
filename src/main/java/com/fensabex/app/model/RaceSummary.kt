/*
 * Describes one race with a reference, an optional name and stage, and a date and a time kept as
 * separate strings. Moshi fills it from JSON. Parcelable support writes and reads the five fields
 * in one fixed order and hands the reference to ModelReference's own parcel code.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.fensabex.app.util.DateTimeConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaceSummary(
    @Json(name = "race_summary_reference")
    val raceSummaryReference: ModelReference,
    @Json(name = "name")
    val name: String?,
    @Json(name = "date")
    val date: String,
    @Json(name = "time")
    val time: String,
    @Json(name = "race_stage")
    val raceStage: String?,
) : Parcelable {

    /**
     * Joins date and time with a single space before passing them to DateTimeConverter, and turns
     * a null result into an empty string, so callers never receive null.
     */
    val formattedDateTime: String
        get() {
            val dateTimeUtc = "$date $time"
            return DateTimeConverter.formatUtcToUk(dateTimeUtc).orEmpty()
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaceSummary> = RaceSummaryCreator()
    }

    override fun describeContents() = 0

    /**
     * The order of fields here must match the constructor arguments in RaceSummaryCreator exactly,
     * because a Parcel has no keys and is read back in sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        raceSummaryReference.writeToParcel(out, flags)
        out.writeString(name)
        out.writeString(date)
        out.writeString(time)
        out.writeString(raceStage)
    }

    class RaceSummaryCreator : Parcelable.Creator<RaceSummary> {
        override fun createFromParcel(parcel: Parcel): RaceSummary {
            return RaceSummary(
                ModelReference.CREATOR.createFromParcel(parcel), parcel.readString(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RaceSummary?> = arrayOfNulls(size)
    }
}
