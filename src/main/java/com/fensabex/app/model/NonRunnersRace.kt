/*
 * Pairs a race summary with the rides withdrawn from it and exposes a display label and a text
 * style. The class is decoded by Moshi and can be passed as a Parcelable. Parcelling writes the
 * summary, the ride count and then each ride, and RaceParcelCreator reads them back in the same
 * order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class NonRunnersRace(
    @Json(name = "race_summary")
    val raceSummary: RaceSummary,
    @Json(name = "rides")
    val rides: List<NonRunnersRide>
) : StyleProvider(), Parcelable {
    /**
     * This field is private and assigned nowhere else in the class, so style always yields
     * TYPE_CONTENT. It is not parcelled, so a recreated race starts with the same default.
     */
    @Transient
    private var listType: TextStyle2 = TextStyle2.TYPE_CONTENT

    override fun describeContents(): Int = 0

    /**
     * Joins cloth number and horse name for each ride: rides (3, Ace) and (null, Bolt) give "3
     * Ace, null Bolt", and no rides give an empty string.
     */
    val ridersLabel: String
        get() = rides.map { "${it.clothNumber} ${it.horse.name}" }.joinToString(", ")

    override fun writeToParcel(out: Parcel, flags: Int) {
        raceSummary.writeToParcel(out, flags)

        out.writeInt(rides.size)

        rides.forEach { it.writeToParcel(out, flags) }
    }

    class RaceParcelCreator : Parcelable.Creator<NonRunnersRace> {
        override fun createFromParcel(parcel: Parcel): NonRunnersRace {
            val raceSummary = RaceSummary.CREATOR.createFromParcel(parcel)
            val rides: MutableList<NonRunnersRide> = mutableListOf()
            val nRides = parcel.readInt()
            for (i in 0 until nRides) {
                rides.add(NonRunnersRide.CREATOR.createFromParcel(parcel))
            }
            return NonRunnersRace(raceSummary, rides)
        }

        override fun newArray(size: Int): Array<NonRunnersRace?> = arrayOfNulls(size)
    }

    override val style: TextStyle2
        get() = this.listType

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NonRunnersRace> = RaceParcelCreator()
    }
}
