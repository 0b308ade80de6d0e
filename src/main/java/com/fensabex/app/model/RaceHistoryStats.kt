/*
 * Holds a single race-history category string, filled from JSON by Moshi and passed between
 * Android components as a Parcelable. shortCode maps four known categories to one- or two-letter
 * codes.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaceHistoryStats(
    @Json(name = "type")
    val type: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaceHistoryStats> = RaceHistoryStatsCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    class RaceHistoryStatsCreator : Parcelable.Creator<RaceHistoryStats> {
        override fun createFromParcel(parcel: Parcel): RaceHistoryStats {
            // The non-null assertion relies on the parcel having been written by writeToParcel,
            // which writes the non-null type as its only field.
            return RaceHistoryStats(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RaceHistoryStats?> = arrayOfNulls(size)
    }

    /**
     * Matching is exact and case-sensitive, so "course" or any unlisted type yields null instead
     * of a code.
     */
    val shortCode: String?
        get() = when (type) {
            "CourseDistance" -> "CD"
            "BeatenFavourite" -> "BF"
            "Distance" -> "D"
            "Course" -> "C"
            else -> null
        }
}
