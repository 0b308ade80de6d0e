/*
 * Holds the nullable ratings and optional ride reference of one ride, for JSON and Parcelable
 * transport. Each field is parceled as a presence flag int (0 absent, 1 present), followed by the
 * value only when it is present. RideCreator reads the flags and values back in the same order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class TimeformRide(
    @Json(name = "official_rating")
    val officialRating: Int?,
    @Json(name = "ride_reference")
    val rideReference: UnsafeModelReference?,
    @Json(name = "timeform_stars")
    val timeformStars: Int?,
    @Json(name = "rating123")
    var rating123: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Example: officialRating 85, no reference, no stars and rating123 of 3 parcel as the ints
        // 1, 85, 0, 0, 1, 3.
        if (officialRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(officialRating)
        }
        // ride_reference
        if (rideReference == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rideReference.writeToParcel(parcel, flags)
        }
        // timeform_stars
        if (timeformStars == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeformStars)
        }
        // rating123
        if (rating123 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // rating123 is a public var, so the null check above does not smart-cast it and the
            // non-null assertion is needed to pass an Int.
            parcel.writeInt(rating123!!)
        }
    }

    class RideCreator : Parcelable.Creator<TimeformRide> {
        override fun createFromParcel(parcel: Parcel): TimeformRide {
            return TimeformRide(
                officialRating = if (parcel.readInt() == 0) null else parcel.readInt(),
                rideReference =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<UnsafeModelReference>().createFromParcel(
                            parcel,
                        )
                    },
                timeformStars = if (parcel.readInt() == 0) null else parcel.readInt(),
                rating123 = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<TimeformRide?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RideCreator()
    }
}
