/*
 * Holds an optional surface string that is read from the JSON key surface and written to an
 * Android parcel as a single string, which the creator reads back from the same position.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseSurface(
        @Json(name = "surface") val surface: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(surface)
    }

    class CourseSurfaceCreator : Parcelable.Creator<CourseSurface> {
        override fun createFromParcel(parcel: Parcel) = CourseSurface(
                surface = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CourseSurface>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android parcel machinery
         * looks for it.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CourseSurface> = CourseSurfaceCreator()
    }
}
