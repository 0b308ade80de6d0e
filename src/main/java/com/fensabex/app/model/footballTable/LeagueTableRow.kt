/*
 * One row of a league table: a header flag, an optional format and a list of cells, with getters
 * that pick out common cell values by column name. In the Parcel the row writes its header flag as
 * an Int, then the format, then the cell count, then each cell through LeagueTableCell's
 * writeToParcel. LeagueTableRowCreator reads the same sequence back, so any change in order must
 * be made on both sides.
 */
package com.fensabex.app.model.footballTable

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@SuppressLint("ParcelCreator")
@JsonClass(generateAdapter = true)
data class LeagueTableRow(
    @Json(name = "header") val header: Boolean,
    @Json(name = "format") val format: String?,
    @Json(name = "cell") val cell: List<LeagueTableCell>
): Parcelable {

    /**
     * Returns the value of the first cell whose columnName matches exactly, so a duplicate column
     * gives the earlier cell; a row with no "points" cell gives null for points.
     */
    private fun findCellValue(cellName: String): String? {
        return cell.firstOrNull { it.columnName == cellName }?.value
    }

    // Values of the cells looked up by column name
    val position get() = findCellValue("position")
    val points get() = findCellValue("points")
    val name get() = findCellValue("name")
    val played get() = findCellValue("played")
    val goalDifference get() = findCellValue("goal_difference")

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (header) 1 else 0)
        out.writeString(format)
        out.writeInt(cell.size)
        cell.forEach { leagueTableCell ->
            leagueTableCell.writeToParcel(out, flags)
        }
    }

    class LeagueTableRowCreator : Parcelable.Creator<LeagueTableRow> {
        override fun createFromParcel(parcel: Parcel): LeagueTableRow {
            val header = parcel.readInt() != 0
            val format = parcel.readString()
            // This count is the number of cells, not rows; a value of 5 makes the loop read five
            // cell blocks.
            val rowSize = parcel.readInt()
            val row = mutableListOf<LeagueTableCell>()
            repeat(rowSize){
                row.add(LeagueTableCell.CREATOR.createFromParcel(parcel))
            }
            return LeagueTableRow(header, format, row)
        }

        override fun newArray(size: Int): Array<LeagueTableRow?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueTableRow> = LeagueTableRowCreator()
    }

}
