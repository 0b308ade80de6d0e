/*
 * Wraps a single medication short name, read from the JSON key short_name and carried through
 * Android Parcels as one string.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Medication(@Json(name = "short_name") val shortName: String) : Parcelable {
    /**
     * The non-null assertion throws if the parcel holds a null string here, which writeToParcel
     * does not produce because shortName is non-null.
     */
    private constructor(source: Parcel) : this(source.readString()!!)

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shortName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Medication> = object : Parcelable.Creator<Medication> {
            override fun createFromParcel(source: Parcel): Medication = Medication(source)
            override fun newArray(size: Int): Array<Medication?> = arrayOfNulls(size)
        }
    }
}
