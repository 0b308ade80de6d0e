/*
 * Holds a race summary reference and an optional verdict text. It is read from JSON under
 * snake_case keys and passed between Android components as a Parcelable. writeToParcel and
 * RaceSummaryCreator must agree on field order: the reference first, then the verdict string.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class TimeformRaceSummary(
    @Json(name = "race_summary_reference")
    val raceSummaryReference: UnsafeModelReference,
    @Json(name = "verdict_text")
    val verdictText: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The reference is written without a class tag, so the creator must read it with
        // UnsafeModelReference's own creator, and before the string.
        raceSummaryReference.writeToParcel(parcel, flags)
        parcel.writeString(verdictText)
    }

    class RaceSummaryCreator : Parcelable.Creator<TimeformRaceSummary> {
        override fun createFromParcel(parcel: Parcel): TimeformRaceSummary {
            return TimeformRaceSummary(
                raceSummaryReference = parcelableCreator<UnsafeModelReference>().createFromParcel(parcel),
                verdictText = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TimeformRaceSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RaceSummaryCreator()
    }
}
