/*
 * A ref and value string pair that Moshi reads from JSON and that Android can pass through a
 * Parcel. Both strings are written and read back in the same order, ref then value; swapping
 * either side would silently exchange the two fields.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalReference(
        @Json(name = "ref") val ref: String,
        @Json(name = "value") val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ref)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalReference> = object : Parcelable.Creator<ExternalReference> {
            override fun createFromParcel(parcel: Parcel): ExternalReference {
                return ExternalReference(
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExternalReference?> {
                return arrayOfNulls(size)
            }
        }
    }
}
