/*
 * Carries a headgear symbol and an optional count, readable from JSON and written to a Parcel with
 * a presence flag for the count.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Headgear(@Json(name = "symbol") val symbol: String?, @Json(name = "count") val count: Int?) :
        Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        // The count is written as a flag followed by the value: count 2 writes 1 then 2, and null
        // writes only 0. createFromParcel reads the second int only when the flag is not 0.
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Headgear> {
        override fun createFromParcel(parcel: Parcel): Headgear {
            return Headgear(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Headgear?> {
            return arrayOfNulls(size)
        }
    }
}
