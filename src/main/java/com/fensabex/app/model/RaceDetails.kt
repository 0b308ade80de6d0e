/*
 * RaceDetails holds one race as decoded from JSON by Moshi and turns it into display data: a " |
 * "-joined summary line, the runner and non-runner lists, and a string resource for the race
 * status. It also flattens itself into an Android Parcel, and the nested ParcelCreator rebuilds
 * it. The Parcel format is positional: each nullable field is preceded by an int flag (0 absent, 1
 * present), and each list by its size. writeToParcel and createFromParcel must therefore read and
 * write the same fields in the same order, and createFromParcel must pass them to the constructor
 * in declaration order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fensabex.android.R
import com.fensabex.app.interfaces.ItemType
import com.fensabex.app.interfaces.TypedItem
import com.fensabex.app.system.FensaBexApp
import java.util.ArrayList

/**
 * Moshi's generated adapter maps each JSON key to its constructor parameter, so race_summary and
 * rides must be present and non-null for decoding to succeed.
 */
@JsonClass(generateAdapter = true)
data class RaceDetails(
        @Json(name = "race_summary") val raceSummary: Race,
        @Json(name = "prizes") val prizes: Prizes?,
        @Json(name = "betting_forecast") val bettingForecast: String?,
        @Json(name = "rides") val rides: List<Ride>,
        @Json(name = "videos") val videos: List<Video>?,
        @Json(name = "last_years_winners") val lastYearsWinners: List<PreviousWinner>?,
        @Json(name = "tote_win") val toteWin: CurrencyString?,
        @Json(name = "place_win") val placeWin: CurrencyString?,
        @Json(name = "exacta_win") val exacta: CurrencyString?,
        @Json(name = "trifecta") val trifecta: CurrencyString?,
        @Json(name = "tricast") val tricast: CurrencyString?,
        @Json(name = "swingers") val swingers: CurrencyString?,
        @Json(name = "straight_forecast") val straightForecast: CurrencyString?,
        @Json(name = "stewards") val stewards: String?) : Parcelable, TypedItem {

    /**
     * A null or unrecognised raceStage gives false, because it matches none of the three companion
     * constants.
     */
    val isFinished: Boolean
        get() = (raceSummary.raceStage == WEIGHEDIN
                || raceSummary.raceStage == RESULT
                || raceSummary.raceStage == FINISHED)

    // Joins age, class, distance, going and runner count with " | "
    fun getSummary(): String {
        // Missing parts are skipped rather than left as empty slots, so with only distance "1m"
        // and rideCount 8 the result is "1m | " followed by the formatted runners string, and with
        // nothing set it is "".
        val result = ArrayList<String>()
        // Age and class are skipped when blank, but going is skipped only when empty and distance
        // only when null, so a whitespace going or an empty distance still adds a segment.
        if (!raceSummary.age.isNullOrBlank()) {
            result.add(raceSummary.age!!)
        }
        if (!raceSummary.raceClass.isNullOrBlank()) {
            // This reads the resource through the app-wide FensaBexApp instance, so it can only
            // run once that instance exists.
            val raceClass = FensaBexApp.instance.getString(R.string.race_class, raceSummary.raceClass)
            result.add(raceClass)
        }
        val distance = raceSummary.distance
        if (distance != null) {
            result.add(distance)
        }
        if (!raceSummary.going.isNullOrEmpty()) {
            result.add(raceSummary.going!!)
        }
        if (raceSummary.rideCount != null) {
            val runners = FensaBexApp.instance.getString(R.string.runners, raceSummary.rideCount)
            result.add(runners)
        }
        return result.joinToString(" | ")
    }

    /**
     * Keeps the original ride order; any status other than exactly "RUNNER", including null,
     * counts as a non-runner.
     */
    fun getNonRunners(): List<Ride> {
        val result = ArrayList<Ride>()
        rides.forEach {
            if (it.rideStatus != "RUNNER") result.add(it)
        }
        return result
    }

    /**
     * Checks run in priority order: abandoned first, then a stewards' decision, then the
     * race-stage mapping, then the off and winning times. A race with stage "RESULT" and stewards
     * "INQUIRY" therefore shows inquiry.
     */
    fun getStatusText(): Int? {
        if (isAbandoned) {
            return R.string.abandoned
        }

        // An unrecognised stewards value matches no branch and falls through to the stage check.
        if (!stewards.isNullOrEmpty() && stewards != "NONE") {
            when (stewards) {
                "INQUIRY" -> return R.string.inquiry
                "RESULTSTANDS" -> return R.string.result_stands
                "AMENDEDRESULT" -> return R.string.ammended_result
            }
        }

        if (raceSummary.raceStage != null) {
            // When the mapper returns null for this stage, the timing fallback below decides the
            // status.
            val result = RaceStatusMapper.getStatusResource(raceSummary.raceStage!!)
            if (result != null) {
                return result
            }
        }

        // No off time gives dormant. An off time without a winning time gives running. When both
        // are set the method returns null, meaning there is no status to show.
        return if (raceSummary.offTime == null) {
            R.string.dormant
        } else {
            if (raceSummary.winningTime == null) {
                R.string.running
            } else {
                null
            }
        }
    }

    fun getRunners(): List<Ride> {
        // Sorts by clothNumber first, with compareValues placing null cloth numbers before any
        // others, and then keeps only "RUNNER" rides.
        return rides.sortedWith(Comparator { o1, o2 -> compareValues(o1.clothNumber, o2.clothNumber) })
                .filter { it.rideStatus == "RUNNER" }
    }

    /**
     * Compared against a literal rather than a companion constant; getStatusText relies on this
     * check to give abandonment top priority.
     */
    val isAbandoned: Boolean
        get() = raceSummary.raceStage == "ABANDONED"

    val isAmendedResult: Boolean
        get() = stewards == AMENDED_RESULT

    /**
     * The "Race " prefix keeps this id apart from the ids of other TypedItem kinds that use the
     * same reference.
     */
    override val id: String?
        get() = "Race " + raceSummary.raceSummaryReference.id

    override val type: ItemType
        get() = ItemType.TYPE_TIP

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here is the wire format; ParcelCreator reads fields back in exactly this
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        raceSummary.writeToParcel(out, flags)
        // The 0/1 presence flag lets the reader know whether a nested object follows before it
        // tries to read one.
        if (prizes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            prizes.writeToParcel(out, flags)
        }
        out.writeString(bettingForecast)
        // Rides is non-nullable, so it gets only a size and no presence flag; zero rides writes
        // just 0.
        out.writeInt(rides.size)
        for (ride in rides) {
            ride.writeToParcel(out, flags)
        }
        // A nullable list gets a presence flag followed by a size, so a null list and an empty
        // list stay distinct after a round trip.
        if (videos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videos.size)
            for (video in videos) {
                video.writeToParcel(out, flags)
            }
        }
        if (lastYearsWinners == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lastYearsWinners.size)
            for (winner in lastYearsWinners) {
                winner.writeToParcel(out, flags)
            }
        }
        if (toteWin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toteWin.writeToParcel(out, flags)
        }
        if (placeWin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            placeWin.writeToParcel(out, flags)
        }
        if (exacta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            exacta.writeToParcel(out, flags)
        }
        if (trifecta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trifecta.writeToParcel(out, flags)
        }
        if (tricast == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tricast.writeToParcel(out, flags)
        }
        if (swingers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            swingers.writeToParcel(out, flags)
        }
        if (straightForecast == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            straightForecast.writeToParcel(out, flags)
        }
        // writeString accepts null here, so stewards needs no flag.
        out.writeString(stewards)
    }

    /**
     * Mirrors writeToParcel step for step; a flag read out of place would shift every later read.
     */
    class ParcelCreator : Parcelable.Creator<RaceDetails> {
        override fun createFromParcel(parcel: Parcel): RaceDetails {
            val raceSummary = Race.CREATOR.createFromParcel(parcel)
            val hasPrizes = parcel.readInt() != 0
            val prizes = if (hasPrizes) Prizes.CREATOR.createFromParcel(parcel) else null
            val bettingForecast = parcel.readString()
            // Size is reused for each list because every count is read just before its own
            // elements.
            var size = parcel.readInt()
            val rides = ArrayList<Ride>(size)
            // With size 0 the range 0..-1 is empty, so no ride is read.
            for (i in 0..size - 1) {
                rides.add(Ride.CREATOR.createFromParcel(parcel))
            }
            var videos: ArrayList<Video>? = null
            val hasVideos = parcel.readInt() != 0
            if (hasVideos) {
                size = parcel.readInt()
                videos = ArrayList<Video>(size)
                for (i in 0..size - 1) {
                    videos.add(Video.CREATOR.createFromParcel(parcel))
                }
            }
            var winners: ArrayList<PreviousWinner>? = null
            val hasWinners = parcel.readInt() != 0
            if (hasWinners) {
                size = parcel.readInt()
                winners = ArrayList<PreviousWinner>(size)
                for (i in 0..size - 1) {
                    winners.add(PreviousWinner.CREATOR.createFromParcel(parcel))
                }
            }
            val hasToteWin = parcel.readInt() != 0
            val toteWin = if (hasToteWin) CurrencyString.CREATOR.createFromParcel(parcel) else null
            val hasPlaceWin = parcel.readInt() != 0
            val placeWin = if (hasPlaceWin) CurrencyString.CREATOR.createFromParcel(parcel) else null
            val hasExacta = parcel.readInt() != 0
            val exacta = if (hasExacta) CurrencyString.CREATOR.createFromParcel(parcel) else null
            val hasTrifecta = parcel.readInt() != 0
            val trifecta = if (hasTrifecta) CurrencyString.CREATOR.createFromParcel(parcel) else null
            val hasTricast = parcel.readInt() != 0
            val tricast = if (hasTricast) CurrencyString.CREATOR.createFromParcel(parcel) else null
            val hasSwingers = parcel.readInt() != 0
            val swingers = if (hasSwingers) CurrencyString.CREATOR.createFromParcel(parcel) else null
            val hasStraightForecast = parcel.readInt() != 0
            val straightForecast = if (hasStraightForecast) CurrencyString.CREATOR.createFromParcel(parcel) else null
            val stewards = parcel.readString()
            // Argument order must match the constructor.
            return RaceDetails(raceSummary, prizes, bettingForecast, rides, videos,
                    winners, toteWin, placeWin, exacta, trifecta, tricast, swingers, straightForecast, stewards)
        }

        /**
         * Android uses this to allocate typed arrays when unparcelling arrays of RaceDetails.
         */
        override fun newArray(length: Int): Array<RaceDetails?> {
            return arrayOfNulls(length)
        }
    }

    companion object {

        private const val WEIGHEDIN = "WEIGHEDIN"
        private const val RESULT = "RESULT"
        private const val FINISHED = "FINISHED"

        // Amended results
        private const val AMENDED_RESULT = "AMENDEDRESULT"

        // Stewards
        private const val INQUIRY = "INQUIRY"
        private const val RESULT_STANDS = "RESULTSTANDS"

        /**
         * JvmField exposes CREATOR as a static field, the form Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RaceDetails> = ParcelCreator()
    }

}
