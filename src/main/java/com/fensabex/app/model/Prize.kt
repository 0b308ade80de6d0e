/*
 * Pairs a finishing position with its prize amount, mapped to the JSON keys "position" and "prize"
 * and flattened into a Parcel as an int followed by the CurrencyString's own fields.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prize(
    @Json(name = "position") val position: Int,
    @Json(name = "prize") val prize: CurrencyString
) : Parcelable {
    /**
     * Reads the int first, as writeToParcel wrote it; swapping the order would misread both
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        CurrencyString.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        prize.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prize> {
        override fun createFromParcel(parcel: Parcel): Prize {
            return Prize(parcel)
        }

        override fun newArray(size: Int): Array<Prize?> {
            return arrayOfNulls(size)
        }
    }
}
