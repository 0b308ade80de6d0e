/*
 * Models a rated horse in which every field may be null; Moshi maps it from JSON and it is
 * parcelled by hand. Each nullable nested object, and the nullable favourite, is written behind a
 * 1 or 0 presence marker so the reader knows whether a value follows. Strings use writeString,
 * which carries null by itself. createFromParcel must follow the exact write order: name, horse
 * reference, ride reference, market reference, favourite, then odds, saddlecloth number and silk
 * filename.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class TopRatedHorse(
    @Json(name = "horse_name")
    val horseName: String?,
    
    @Json(name = "horse_reference")
    val horseReference: ModelReference?,
    
    @Json(name = "ride_reference")
    val rideReference: BetReference?,
    
    @Json(name = "market_reference")
    val marketReference: BetReference?,
    
    @Json(name = "favourite")
    val favourite: Boolean?,
    
    @Json(name = "odds")
    val odds: String?,
    
    @Json(name = "saddlecloth_number")
    val saddleClothNumber: String?,
    
    @Json(name = "silk_filename")
    val silkFilename: String?
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(horseName)
            // The presence marker comes first, and the nested object then writes its own fields
            // into the same parcel right after it.
            if (horseReference != null) {
                writeInt(1)
                horseReference.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            if (rideReference != null) {
                writeInt(1)
                rideReference.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            if (marketReference != null) {
                writeInt(1)
                marketReference.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            // favourite takes two ints, the marker and then the value, so null is written as 0,
            // false as 1,0 and true as 1,1, keeping all three states distinct.
            if (favourite != null) {
                writeInt(1)
                writeInt(if (favourite) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(odds)
            writeString(saddleClothNumber)
            writeString(silkFilename)
        }
    }
    
    companion object CREATOR : Parcelable.Creator<TopRatedHorse> {
        override fun createFromParcel(parcel: Parcel): TopRatedHorse {
            // Each nullable object reads its marker first and calls a creator only when the marker
            // is nonzero. horseReference is read through ModelReference.CREATOR, and both
            // BetReference fields use parcelableCreator.
            return TopRatedHorse(
                horseName = parcel.readString(),
                horseReference = if (parcel.readInt() != 0) ModelReference.CREATOR.createFromParcel(parcel) else null,
                rideReference = if (parcel.readInt() != 0) parcelableCreator<BetReference>().createFromParcel(parcel) else null,
                marketReference = if (parcel.readInt() != 0) parcelableCreator<BetReference>().createFromParcel(parcel) else null,
                favourite = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                odds = parcel.readString(),
                saddleClothNumber = parcel.readString(),
                silkFilename = parcel.readString()
            )
        }
        
        override fun newArray(size: Int): Array<TopRatedHorse?> = arrayOfNulls(size)
    }
}
