/*
 * Wraps a single required type string, built from JSON and passed as a Parcelable whose only data
 * is that string.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sex(
    @Json(name = "type") val type: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Sex> = object : Parcelable.Creator<Sex> {
            // The !! throws NullPointerException if the parcel holds null at this position.
            override fun createFromParcel(parcel: Parcel): Sex = Sex(
                    type = parcel.readString()!!
            )
            override fun newArray(size: Int): Array<Sex?> = arrayOfNulls(size)
        }
    }
}
