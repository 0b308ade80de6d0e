/*
 * Describes a competition with a required reference plus an optional name, sort order, table flag
 * and season dates, read from JSON by Moshi and passed through an Android Parcel. The parcel holds
 * the nested ModelReference first, then the name, then each nullable number as a presence int
 * followed by its value, then the two dates. CompetitionCreator reads fields in exactly this
 * order, so any change to writeToParcel must be mirrored there.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Competition(
    @Json(name = "competition_reference") val competitionReference: ModelReference,
    @Json(name = "name") val name: String?,
    @Json(name = "sort_order") val sortOrder: Int?,
    @Json(name = "show_tables") val showTables: Boolean? = false,
    @Json(name = "season_start_date") val seasonStartDate: String?,
    @Json(name = "season_end_date") val seasonEndDate: String?,
) : Parcelable {

    class CompetitionCreator : Parcelable.Creator<Competition> {
        override fun createFromParcel(parcel: Parcel): Competition {
            // Each nullable number is read as a pair that mirrors writeToParcel: a leading 0 means
            // null, otherwise the next int is the value, and for showTables any nonzero int
            // becomes true. Arguments are evaluated left to right, which keeps the reads in
            // sequence.
            return Competition(
                competitionReference = ModelReference.CREATOR.createFromParcel(parcel),
                name = parcel.readString(),
                sortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                showTables = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                seasonStartDate = parcel.readString(),
                seasonEndDate = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Competition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Competition> = CompetitionCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The nested reference writes its own fields into the same parcel, so its layout comes
            // before everything else here.
            competitionReference.writeToParcel(out, flags)
            writeString(name)
            if (sortOrder == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sortOrder)
            }
            if (showTables == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // After its presence flag of 1, showTables is stored as 1 or 0, so true becomes
                // the pair 1,1, false becomes 1,0, and null is the single int 0.
                writeInt(if (showTables) 1 else 0)
            }
            writeString(seasonStartDate)
            writeString(seasonEndDate)
        }
    }
}
