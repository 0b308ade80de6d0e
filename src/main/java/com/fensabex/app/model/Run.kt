/*
 * Holds one run's result and details, read from JSON through a generated adapter and passed
 * between Android components as a Parcelable. writeToParcel and RunCreator hand-code the same
 * field order. Each nullable value is preceded by a 1 or 0 flag, and Betting, TrainerGreyhound and
 * Greyhound write their own data in between. A change to one side must be mirrored in the other.
 * hasRunTime and isRunner are small checks on the string fields.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Run(
        @Json(name="run_reference") val rideReference: UnsafeModelReference?,
        @Json(name="finish_position") val finishPosition: Int?,
        @Json(name="amended_position") val amendedPosition: Int?,
        @Json(name="betting") val betting: Betting,
        @Json(name="trainer") val trainer: TrainerGreyhound,
        @Json(name="cloth_number") val clothNumber: Int?,
        @Json(name="finish_distance") val finishDistance: String?,
        @Json(name="sectional_time") val sectionalTime: String?,
        @Json(name="run_time")  val runTime: String?,
        @Json(name="best_run_time")  val bestRunTime: String?,
        @Json(name="run_status")  val runStatus: String?,
        @Json(name="reserve")  val reserve: Boolean?,
        @Json(name="greyhound")  val greyhound: Greyhound,
        @Json(name="run_description")  val runDescription: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Run> = RunCreator()
    }

    internal class RunCreator : Parcelable.Creator<Run> {
        override fun createFromParcel(parcel: Parcel): Run {
            // Reads fields in exactly the order writeToParcel writes them. Kotlin evaluates
            // arguments left to right, so each flag int is read just before its value.
            return Run(
                    if (parcel.readInt() == 0) null else parcelableCreator<UnsafeModelReference>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcelableCreator<Betting>().createFromParcel(parcel),
                    parcelableCreator<TrainerGreyhound>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if( parcel.readInt() == 0) null else if (parcel.readInt()==0) false else true,
                    Greyhound.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out Run?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int){
        // apply runs its block right after the 1 flag is written, so the flag always comes before
        // the value; its receiver is Unit and is unused.
        if (rideReference != null) out.writeInt(1).apply { rideReference.writeToParcel(out, flags) } else out.writeInt(0)
        if (finishPosition != null) out.writeInt(1).apply { out.writeInt(finishPosition) } else out.writeInt(0)
        if (amendedPosition != null) out.writeInt(1).apply { out.writeInt(amendedPosition) } else out.writeInt(0)
        betting.writeToParcel(out, flags)
        trainer.writeToParcel(out, flags)
        if (clothNumber != null) out.writeInt(1).apply { out.writeInt(clothNumber) } else out.writeInt(0)
        out.writeString(finishDistance)
        out.writeString(sectionalTime)
        out.writeString(runTime)
        out.writeString(bestRunTime)
        out.writeString(runStatus)
        // A nullable Boolean takes two ints: a presence flag, then 1 for true or 0 for false.
        if( reserve != null) {
            out.writeInt(1).apply {
                if (reserve) {
                    out.writeInt(1)
                } else out.writeInt(0)
            } } else out.writeInt(0)

        greyhound.writeToParcel(out, flags)
        out.writeString(runDescription)
    }



    /**
     * Both null and an empty string count as no run time, while text made only of spaces counts as
     * present.
     */
    fun hasRunTime(): Boolean {
        runTime?.let {
            return it != ""
        }
        return false
    }

    /**
     * Exact, case-sensitive match; any other status, including null, gives false.
     */
    fun isRunner(): Boolean {
        return runStatus == "RUNNER"
    }

}
