/*
 * Carries a promotion title, read from the JSON "title" key and stored in a Parcel as a single
 * string.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotion(@Json(name = "title") val title: String) : Parcelable {
  /**
   * title is non-nullable, so a null string read from the Parcel throws here.
   */
  constructor(parcel: Parcel) : this(parcel.readString()!!)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Promotion> {
    override fun createFromParcel(parcel: Parcel): Promotion {
      return Promotion(parcel)
    }

    override fun newArray(size: Int): Array<Promotion?> {
      return arrayOfNulls(size)
    }
  }
}
