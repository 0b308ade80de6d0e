/*
 * Pairs one race summary with its list of rides. It parcels the summary's fields first, then the
 * ride count, then each ride in list order, and StarsCreator reads them back in that sequence.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeformStars(
    @Json(name = "raceSummary")
    val raceSummary: TimeformRaceSummary,
    @Json(name = "rides")
    val rides: List<TimeformRide>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        raceSummary.writeToParcel(parcel, flags)
        // The creator needs this count to know how many rides to read, since rides are written
        // back to back without a separator or type tag. An empty list writes just 0.
        parcel.writeInt(rides.size)
        rides.forEach { it.writeToParcel(parcel, flags) }
    }

    class StarsCreator : Parcelable.Creator<TimeformStars> {
        override fun createFromParcel(parcel: Parcel): TimeformStars {
            return TimeformStars(
                raceSummary = TimeformRaceSummary.CREATOR.createFromParcel(parcel),
                rides =
                    mutableListOf<TimeformRide>().apply {
                        // A count of 2 reads two rides; a zero or negative count gives an empty
                        // list.
                        repeat(parcel.readInt()) {
                            add(TimeformRide.CREATOR.createFromParcel(parcel))
                        }
                    },
            )
        }

        override fun newArray(size: Int): Array<TimeformStars?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = StarsCreator()
    }
}
