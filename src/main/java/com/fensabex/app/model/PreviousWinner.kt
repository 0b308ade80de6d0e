/*
 * Records a past winner's horse, optional odds, trainer, jockey and weight text, mapped to
 * same-named JSON keys and flattened into a Parcel field by field.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PreviousWinner(
    @Json(name = "horse") val horse: Horse,
    @Json(name = "odds") val odds: String?,
    @Json(name = "trainer") val trainer: Trainer,
    @Json(name = "jockey") val jockey: Jockey,
    @Json(name = "weight") val weight: String
) : Parcelable {
    /**
     * Reads in writeToParcel's order. Nested types are rebuilt through their creators, with
     * Trainer and Jockey going through parcelize's parcelableCreator, which fetches each class's
     * CREATOR.
     */
    constructor(parcel: Parcel) : this(
        Horse.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcelableCreator<Trainer>().createFromParcel(parcel),
        parcelableCreator<Jockey>().createFromParcel(parcel),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        horse.writeToParcel(parcel, flags)
        // A null odds is written as a null string, which readString returns as null, so no flag
        // int is needed, unlike Player's shirt number.
        parcel.writeString(odds)
        trainer.writeToParcel(parcel, flags)
        jockey.writeToParcel(parcel, flags)
        parcel.writeString(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousWinner> {
        override fun createFromParcel(parcel: Parcel): PreviousWinner {
            return PreviousWinner(parcel)
        }

        override fun newArray(size: Int): Array<PreviousWinner?> {
            return arrayOfNulls(size)
        }
    }
}
