/*
 * Models one horse entry with a required name, favourite flag, odds text and position, and parcels
 * them in that field order. displayOdds adds a favourite marker to the raw odds: for odds "5/2"
 * with favourite true it gives "5/2 F", and with favourite false just "5/2".
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopHorse(
    @Json(name = "name")
    val name: String,
    
    @Json(name = "favourite")
    val favourite: Boolean,
    
    @Json(name = "odds")
    val odds: String,
    
    @Json(name = "position")
    val position: Int
) : Parcelable {
    
    val displayOdds: String
        get() = if (favourite) "$odds F" else odds
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            // Stored as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (favourite) 1 else 0)
            writeString(odds)
            writeInt(position)
        }
    }
    
    companion object CREATOR : Parcelable.Creator<TopHorse> {
        /**
         * Reads fields in the order writeToParcel wrote them; name and odds are non-null
         * properties, so their reads are asserted with !!.
         */
        override fun createFromParcel(parcel: Parcel): TopHorse {
            return TopHorse(
                name = parcel.readString()!!,
                favourite = parcel.readInt() != 0,
                odds = parcel.readString()!!,
                position = parcel.readInt()
            )
        }
        
        override fun newArray(size: Int): Array<TopHorse?> = arrayOfNulls(size)
    }
}
