/*
 * Wraps a non-null list of MatchedRace entries found under the JSON key horse, and flattens it
 * into a Parcel as a count followed by each race.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyStableRaces(
    @Json(name = "horse")
    val horse: List<MatchedRace>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No null flag is needed because the list is non-null; an empty list writes just 0 and
        // reads back as an empty list.
        dest.writeInt(horse.size)
        for (item in horse) item.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyStableRaces> = object : Parcelable.Creator<MyStableRaces> {
            override fun createFromParcel(source: Parcel) =
                MyStableRaces((0 until source.readInt()).map { MatchedRace.CREATOR.createFromParcel(source) })
            override fun newArray(size: Int) = arrayOfNulls<MyStableRaces>(size)
        }
    }
}
