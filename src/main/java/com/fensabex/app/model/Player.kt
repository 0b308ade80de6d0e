/*
 * Describes a player by reference, optional shirt number and display name, mapped to snake_case
 * JSON keys and flattened into a Parcel in constructor-argument order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Player(
    @Json(name = "player_reference") val playerReference: ModelReference,
    @Json(name = "shirt_number") val shirtNumber: Int?,
    @Json(name = "display_name") val displayName: String
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the reads follow writeToParcel's order: the
     * reference, then the flag and number, then the name.
     */
    constructor(parcel: Parcel) : this(
        ModelReference.CREATOR.createFromParcel(parcel),
        // A leading 0 marks a missing shirt number
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        playerReference.writeToParcel(parcel, flags)
        // Shirt 7 is written as the ints 1, 7, while a missing number is a lone 0 with no second
        // int.
        if (shirtNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shirtNumber)
        }
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player {
            return Player(parcel)
        }

        override fun newArray(size: Int): Array<Player?> {
            return arrayOfNulls(size)
        }
    }
}
