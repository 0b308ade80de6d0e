/*
 * Describes a round by an optional number and type, readable from JSON and passable as a
 * Parcelable. label builds display text from the type and appends the number only when the type is
 * Round. writeToParcel and RoundCreator must keep the same field order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Round(
        @Json(name="round_number") val roundNumber: Int?,
        @Json(name="round_type") val roundType: String?
) : Parcelable {

    companion object {

        const val ROUND = "Round"

        @JvmField
        val CREATOR: Parcelable.Creator<Round> = RoundCreator()

    }

    val label: String?
        get() {
            roundType?.let { roundType ->
                var label = roundType
                // For example, type Round with number 3 gives "Round 3", and a null number gives
                // "Round null"; any other type is shown alone, and a null type gives a null label.
                if (roundType == ROUND) {
                    label += " $roundNumber"
                }
                return label
            } ?: kotlin.run {
                return null
            }
        }

    internal class RoundCreator : Parcelable.Creator<Round>{
        override fun createFromParcel(parcel: Parcel): Round {
            // A leading 0 marks a null number; otherwise the int value follows the flag.
            return Round(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out Round?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int){
        if (roundNumber != null) {
            out.writeInt(1)
            out.writeInt(roundNumber)
        } else out.writeInt(0)
        out.writeString(roundType)
    }
}
