/*
 * Holds one greyhound race as read from JSON and exposes derived views of its runs. It also writes
 * itself to an Android Parcel, which CREATOR reads back field by field in the same order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class GreyhoundRaceDetails(
    @Json(name = "race_summary") val raceSummary: Race,
    @Json(name = "runs") val rides: List<Run>,
    @Json(name = "betting_forecast") val bettingForecast: String?,
    @Json(name = "winning_trainer") val winningTrainer: Trainer?,
) : Parcelable {
    val withdrawnRunNames: String
        get() =
            withdrawnRuns
                .filter {
                    (it.finishDistance != null) && (it.finishDistance != "")
                }.joinToString(", ") { it.finishDistance!! }

    val activeRuns: List<Run>
        get() = rides.filter { !it.isRunner() }

    val withdrawnRuns: List<Run>
        get() = rides.filter { it.isRunner() }

    /**
     * Joins the non-blank parts with a comma. Distance "480" and class "A3" give "480m, A3", a
     * blank class gives "480m", and both blank give an empty string.
     */
    val raceDescription: String get() {
        val parts = mutableListOf<String>()
        if (!raceSummary.distance.isNullOrBlank()) parts.add(raceSummary.distance + "m")
        if (!raceSummary.raceClass.isNullOrBlank()) parts.add(raceSummary.raceClass)
        return parts.joinToString(", ")
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The write order is race, then run count and runs, then betting forecast, then trainer
        // flag and trainer. It must match createFromParcel exactly, because a Parcel carries no
        // field names.
        run {
            raceSummary.writeToParcel(parcel, flags)
            // Run count followed by each run, without per-item null markers
            parcel.writeInt(rides.size)
            for (ride in rides) {
                ride.writeToParcel(parcel, flags)
            }
            parcel.writeString(bettingForecast)
            // Writes 1 before a present trainer and a lone 0 when the trainer is null. The reader
            // treats any nonzero flag as present.
            winningTrainer?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val RUNNER = "RUNNER"

        @JvmField
        val CREATOR: Parcelable.Creator<GreyhoundRaceDetails> =
            object : Parcelable.Creator<GreyhoundRaceDetails> {
                override fun createFromParcel(parcel: Parcel): GreyhoundRaceDetails =
                    GreyhoundRaceDetails(
                        Race.CREATOR.createFromParcel(parcel),
                        List(parcel.readInt()) { Run.CREATOR.createFromParcel(parcel) },
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcelableCreator<Trainer>().createFromParcel(parcel) else null,
                    )

                override fun newArray(size: Int): Array<GreyhoundRaceDetails?> = arrayOfNulls(size)
            }
    }
}
