/*
 * Links a withdrawn horse to its optional cloth number. Both are flattened into a Parcel: the
 * horse first, then a flag-guarded integer.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NonRunnersRide(
    @Json(name = "horse")
    val horse: Horse,
    @Json(name = "cloth_number")
    val clothNumber: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        horse.writeToParcel(out, flags)

        // Presence flag, followed by the value when present
        if (clothNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clothNumber)
        }
    }

    class RideParcelCreator : Parcelable.Creator<NonRunnersRide> {
        override fun createFromParcel(parcel: Parcel): NonRunnersRide {
            val horse = Horse.CREATOR.createFromParcel(parcel)
            // The flag must be read before the value. Any non-zero flag counts as present, so a
            // ride written with number 7 reads back as 7 and one written without a number reads
            // back as null.
            val clothNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            return NonRunnersRide(horse, clothNumber)
        }

        override fun newArray(size: Int): Array<NonRunnersRide?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NonRunnersRide> = RideParcelCreator()
    }
}
