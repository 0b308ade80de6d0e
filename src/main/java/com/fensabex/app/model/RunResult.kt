/*
 * Holds an optional horse summary and an optional horse entry, filled from JSON by a generated
 * adapter and passed between Android components as a Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunResult(
    @Json(name = "horse_summary") val horse: Horse?,
    @Json(name = "horse_entry") val result: Result?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable child is preceded by a presence flag: 0 for null, or 1 followed by the child's
     * own parcel data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (horse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            horse.writeToParcel(out, flags)
        }
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            result.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RunResult> = object : Parcelable.Creator<RunResult> {
            // createFromParcel must read flags and children in exactly this order, horse before
            // result, or every later value is misread.
            override fun createFromParcel(parcel: Parcel): RunResult = RunResult(
                    horse = if (parcel.readInt() == 0) null else Horse.CREATOR.createFromParcel(parcel),
                    result = if (parcel.readInt() == 0) null else Result.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<RunResult?> = arrayOfNulls(size)
        }
    }
}
