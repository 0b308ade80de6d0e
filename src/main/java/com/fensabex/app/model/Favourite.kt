/*
 * Wraps one optional betting_favourite string for JSON parsing through Moshi and for passing in an
 * Android Parcel. A null value is allowed throughout: Parcel.writeString accepts null and
 * readString returns it, so no !! is needed on the way back.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Favourite(
        @Json(name = "betting_favourite") val bettingFavourite: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bettingFavourite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Favourite> = object : Parcelable.Creator<Favourite> {
            override fun createFromParcel(parcel: Parcel): Favourite {
                return Favourite(parcel.readString())
            }

            override fun newArray(size: Int): Array<Favourite?> {
                return arrayOfNulls(size)
            }
        }
    }
}
