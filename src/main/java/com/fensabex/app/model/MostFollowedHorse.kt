/*
 * Pairs a horse and its trainer with optional form text and a silk filename, decoded from JSON and
 * passed between Android components as a Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class MostFollowedHorse(
    @Json(name = "formwatch")
    val form: String?,
    @Json(name = "horse")
    val horse: Horse,
    @Json(name = "silk_filename")
    val silkFilename: String?,
    @Json(name = "trainer")
    val trainer: Trainer
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match createFromParcel: form, horse, silk filename, then trainer.
        // Horse and trainer are written inline by their own parcel code.
        dest.writeString(form)
        horse.writeToParcel(dest, flags)
        dest.writeString(silkFilename)
        trainer.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MostFollowedHorse> = object : Parcelable.Creator<MostFollowedHorse> {
            override fun createFromParcel(source: Parcel) = MostFollowedHorse(
                source.readString(),
                Horse.CREATOR.createFromParcel(source),
                source.readString(),
                parcelableCreator<Trainer>().createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<MostFollowedHorse>(size)
        }
    }
}
