/*
 * Models a league standings table that Moshi's generated adapter fills from JSON, and copies it
 * into an Android Parcel by hand. writeToParcel writes the row count, then each row through the
 * row's own writeToParcel, then the description and label. LeagueTableCreator reads these back in
 * the same order and hands each row to LeagueTableRow.CREATOR, so both sides must change together.
 */
package com.fensabex.app.model.footballTable

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@SuppressLint("ParcelCreator")
@JsonClass(generateAdapter = true)
data class LeagueTable(
    @Json(name = "row") val row: List<LeagueTableRow>,
    @Json(name = "table_description") val tableDescription: String?,
    @Json(name = "label") val label: String?
): Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the creator knows how many row blocks follow; a 20-team table
        // writes 20 and then 20 row blocks.
        out.writeInt(row.size)
        row.forEach { leagueTableRow ->
            leagueTableRow.writeToParcel(out, flags)
        }
        out.writeString(tableDescription)
        out.writeString(label)
    }

    class LeagueTableCreator : Parcelable.Creator<LeagueTable> {
        override fun createFromParcel(parcel: Parcel): LeagueTable {
            val rowSize = parcel.readInt()
            val row = mutableListOf<LeagueTableRow>()
            repeat(rowSize){
                row.add(LeagueTableRow.CREATOR.createFromParcel(parcel))
            }
            // Both strings may be null, and they are read back without a null check.
            val tableDescription = parcel.readString()
            val label = parcel.readString()
            return LeagueTable(row, tableDescription, label)
        }

        override fun newArray(size: Int): Array<LeagueTable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueTable> = LeagueTableCreator()
    }
}
