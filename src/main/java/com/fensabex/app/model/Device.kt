/*
 * Carries a push identifier that has a declared default value. It is read from the JSON key
 * push_id and written to a parcel as a single string.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    @Json(name = "push_id") val pushId: String = ""
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(pushId)
  }

  class DeviceCreator : Parcelable.Creator<Device> {
    /**
     * readString()!! throws if the parcel holds null here; writeToParcel stores pushId, which is
     * non-null.
     */
    override fun createFromParcel(parcel: Parcel) = Device(
        pushId = parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<Device>(size)
  }

  companion object {
    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<Device> = DeviceCreator()
  }
}
