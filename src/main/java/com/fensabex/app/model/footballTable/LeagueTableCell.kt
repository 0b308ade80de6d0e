/*
 * Holds one cell of a standings row (its header flag, data type, text value and column name) and
 * writes these four fields to a Parcel. LeagueTableCellCreator reads them back in the same order.
 */
package com.fensabex.app.model.footballTable

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@SuppressLint("ParcelCreator")
@JsonClass(generateAdapter = true)
data class LeagueTableCell(
    @Json(name = "header") val header: Boolean,
    @Json(name = "datatype") val datatype: String,
    @Json(name = "value") val value: String,
    @Json(name = "column_name") val columnName: String // e.g. position, name, played, goal_difference, points
): Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an Int, 1 for true and 0 for false; the creator treats any
        // nonzero value as true.
        out.writeInt(if (header) 1 else 0)
        out.writeString(datatype)
        out.writeString(value)
        out.writeString(columnName)
    }

    class LeagueTableCellCreator : Parcelable.Creator<LeagueTableCell> {
        override fun createFromParcel(parcel: Parcel): LeagueTableCell {
            // Values are read in the order writeToParcel wrote them; each !! throws if a string
            // comes back null, because all three string fields are non-null.
            return LeagueTableCell(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LeagueTableCell?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueTableCell> = LeagueTableCellCreator()
    }
}
