/*
 * Holds a single role name, defaulting to PUNTER, that Moshi reads and writes through
 * RoleJsonAdapter and that Android passes between components as a Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Role(@Json(name = "name") val name: String = "PUNTER"): Parcelable {
    companion object CREATOR: Parcelable.Creator<Role> {
        /**
         * Reads back the one string that writeToParcel wrote; a null string fails the non-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel) =  Role(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Role>(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(name) }
}
