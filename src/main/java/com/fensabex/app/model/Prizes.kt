/*
 * Holds an optional list of Prize that moves through JSON under the "prize" key and through
 * Android Parcels. writeToParcel writes a presence flag, then the count, then each prize. The
 * secondary constructor reads them back in that same order through readPrizeList, so the write and
 * read sides must change together.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Prizes(
    @Json(name = "prize") val prizeList: List<Prize>?
) : Parcelable {
  constructor(parcel: Parcel) : this(
      readPrizeList(parcel))

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A leading 0/1 flag marks a null list, followed by the size and each prize.
    val prizeList = prizeList
    if (prizeList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(prizeList.size)
      for (prize in prizeList) {
        prize.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Prizes> {
    override fun createFromParcel(parcel: Parcel): Prizes {
      return Prizes(parcel)
    }

    override fun newArray(size: Int): Array<Prizes?> {
      return arrayOfNulls(size)
    }

    /**
     * For a list [A, B] this reads 1, then 2, then two prizes through Prize.CREATOR. A leading 0
     * returns null. An empty list was written as 1, 0 and comes back empty, not null.
     */
    private fun readPrizeList(parcel: Parcel): List<Prize>? {
      if (parcel.readInt() == 0) {
        return null
      }
      val size = parcel.readInt()
      val list = ArrayList<Prize>(size)
      for (index in 0 until size) {
        list.add(Prize.CREATOR.createFromParcel(parcel))
      }
      return list
    }
  }
}
