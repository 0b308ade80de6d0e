/*
 * Holds one race result, built from JSON by a Moshi-generated adapter and passed between Android
 * components as a hand-written Parcelable. Display helpers turn the raw fields into text: a
 * details summary, a string resource for the stewards' decision, unplaced favourites with odds,
 * expanded winning distances and a UK date and time. writeToParcel and CREATOR.createFromParcel
 * must handle fields in exactly the same order, with each list preceded by its size and each
 * nullable value by a 0/1 flag. The expanded flag is UI state: it is kept across parceling but not
 * taken from JSON.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.fensabex.android.R
import com.fensabex.app.util.DateTimeConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi needs the non-null fields present in the JSON, while hasHandicap falls back to false and
 * expanded is skipped because it is transient and has a default.
 */
@JsonClass(generateAdapter = true)
data class FastResult(
    @Json(name = "meeting_reference")
    val meetingReference: ModelReference,
    @Json(name = "race_reference")
    val raceReference: ModelReference,
    @Json(name = "name")
    val name: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "time")
    val time: String,
    @Json(name = "courseName")
    val courseName: String,
    @Json(name = "country_group")
    val countryGroup: String,
    @Json(name = "age")
    val age: String?,
    @Json(name = "race_class")
    val raceClass: String?,
    @Json(name = "distance")
    val distance: String?,
    @Json(name = "number_of_placed_rides")
    val numberOfPlacedRides: Int,
    @Json(name = "winning_trainers")
    val winningTrainers: List<Trainer>,
    @Json(name = "winning_jockeys")
    val winningJockeys: List<Jockey>,
    @Json(name = "top_horses")
    val topHorses: List<RanHorse>,
    @Json(name = "extra_place_horses")
    val extraPlaceHorses: List<RanHorse>,
    @Json(name = "runners")
    val runners: String,
    @Json(name = "non_runners")
    val nonRunners: List<Int>?,
    @Json(name = "unplaced_favourite")
    val unplacedFavourite: List<RanHorse>,
    @Json(name = "distances")
    val distances: String?,
    @Json(name = "tote_win")
    val toteWin: CurrencyString?,
    @Json(name = "place_win")
    val placeWin: CurrencyString?,
    @Json(name = "exacta_win")
    val exactaWin: CurrencyString?,
    @Json(name = "trifecta")
    val trifecta: CurrencyString?,
    @Json(name = "straight_forecast")
    val straightForecast: CurrencyString?,
    @Json(name = "tricast")
    val tricast: CurrencyString?,
    @Json(name = "swingers")
    val swingers: CurrencyString?,
    @Json(name = "status")
    val status: String,
    @Json(name = "has_handicap")
    val hasHandicap: Boolean = false,
    @Json(name = "stewards")
    val stewards: String,
    @Json(name = "videos")
    val videos: List<Video>?,
    @Transient
    var expanded: Boolean = false
) : Parcelable {
    // Adds only the non-empty values, in the order age, distance, class, runners. For example age
    // "3yo", distance "1m2f", raceClass "4" and runners "9" give "(3yo, 1m2f, Class 4, 9
    // runners)". When all four are empty the result is "()", not an empty string.
    fun getDetailsSummary(): String {
        val parts = mutableListOf<String>()
        if (!age.isNullOrEmpty()) parts.add(age)
        if (!distance.isNullOrEmpty()) parts.add(distance)
        if (!raceClass.isNullOrEmpty()) parts.add("Class $raceClass")
        if (runners.isNotEmpty()) parts.add("$runners runners")
        return "(${parts.joinToString(", ")})"
    }

    // Stewards' decision message, falling back to the race status message
    val stewardsMessageRes: Int?
        get() {
            // Branches are checked in order and only three stewards codes get their own string. An
            // empty code, "NONE" and any unknown code all fall through to the resource that
            // RaceStatusMapper picks for status.
            return when {
                stewards == "INQUIRY" -> R.string.inquiry
                stewards == "AMENDEDRESULT" -> R.string.ammended_result
                stewards == "RESULTSTANDS" -> R.string.result_stands
                stewards == "" || stewards == "NONE" -> RaceStatusMapper.getStatusResource(status)
                else -> RaceStatusMapper.getStatusResource(status)
            }
        }

    // Returns null for an empty list so callers can hide the row. Otherwise it joins "horseName
    // odds" pairs with ", ", and the odds text depends on hasMultipleFavourites, which is passed
    // to formatOdds.
    val unplacedFavouriteNames: String?
        get() {
            return if (unplacedFavourite.isEmpty()) {
                null
            } else {
                unplacedFavourite.map { runner ->
                    "${runner.horseName} ${runner.formatOdds(hasMultipleFavourites)}"
                }.joinToString(", ")
            }
        }
    // Recomputed on every access from unplacedFavourite and topHorses only; extraPlaceHorses is
    // not counted. A horse that appears in both lists counts twice.
    val hasMultipleFavourites: Boolean
        get() {
            val allHorses = mutableListOf<RanHorse>().apply {
                addAll(unplacedFavourite)
                addAll(topHorses)
            }
            return allHorses.filter { it.isFavourite }.size > 1
        }

    // Expands the abbreviated winning distances into readable words
    fun formatDistances(): String? {
        // Replacements run one after another over the whole string, so their order matters. "nse"
        // goes before "ns" so it does not become "Nosee", and "snk" goes before "nk" so "hd, snk"
        // becomes "Head, Short Neck" rather than "Head, sNeck". Matches inside longer words are
        // replaced as well. The stray "Â" character is stripped first.
        return distances
            ?.replace("Â", "")
            ?.replace("dh","Dead Heat")
            ?.replace("nse","Nose")
            ?.replace("ns","Nose")
            ?.replace("hd","Head")
            ?.replace("sh","Short Head")
            ?.replace("snk","Short Neck")
            ?.replace("nk", "Neck")
            ?.replace("dist", "Distance")
            ?.replace("dst", "Distance")
    }
    // Gives "" when nonRunners is null or empty; for example [3, 7] gives "3, 7".
    fun getNonRunnersText(): String {
        return nonRunners?.joinToString(", ") ?: ""
    }

    fun getFormattedDateTime(): String {
        // Joins date and time with a space before conversion and returns "" when the converter
        // returns null.
        return DateTimeConverter.formatUtcToUk("$date $time") ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FastResult> = object : Parcelable.Creator<FastResult> {
            override fun createFromParcel(parcel: Parcel): FastResult {
                // The two references are written with no presence flag, so they are read back
                // unconditionally in the same order.
                val meetingReference = ModelReference.CREATOR.createFromParcel(parcel)
                val raceReference = ModelReference.CREATOR.createFromParcel(parcel)
                // readString gives nullable strings here; the required ones are asserted with !!
                // when the object is built below.
                val name = parcel.readString()
                val date = parcel.readString()
                val time = parcel.readString()
                val courseName = parcel.readString()
                val countryGroup = parcel.readString()
                val age = parcel.readString()
                val raceClass = parcel.readString()
                val distance = parcel.readString()
                val numberOfPlacedRides = parcel.readInt()
                // Each list is read as a count followed by that many elements. A count that does
                // not match what was written shifts every later read.
                val trainersSize = parcel.readInt()
                val winningTrainers = mutableListOf<Trainer>()
                repeat(trainersSize) {
                    winningTrainers.add(parcelableCreator<Trainer>().createFromParcel(parcel))
                }
                val jockeysSize = parcel.readInt()
                val winningJockeys = mutableListOf<Jockey>()
                repeat(jockeysSize) {
                    winningJockeys.add(parcelableCreator<Jockey>().createFromParcel(parcel))
                }
                val topHorsesSize = parcel.readInt()
                val topHorses = mutableListOf<RanHorse>()
                repeat(topHorsesSize) {
                    topHorses.add(parcelableCreator<RanHorse>().createFromParcel(parcel))
                }
                val extraPlaceHorsesSize = parcel.readInt()
                val extraPlaceHorses = mutableListOf<RanHorse>()
                repeat(extraPlaceHorsesSize) {
                    extraPlaceHorses.add(parcelableCreator<RanHorse>().createFromParcel(parcel))
                }
                val runners = parcel.readString()
                // A presence flag precedes each nullable value
                val nonRunners = if (parcel.readInt() != 0) {
                    // After a flag of 1 come the list size and then one int per non-runner.
                    val nonRunnersSize = parcel.readInt()
                    val temp = mutableListOf<Int>()
                    repeat(nonRunnersSize) {
                        temp.add(parcel.readInt())
                    }
                    temp
                } else null
                val unplacedFavouriteSize = parcel.readInt()
                val unplacedFavourite = mutableListOf<RanHorse>()
                repeat(unplacedFavouriteSize) {
                    unplacedFavourite.add(parcelableCreator<RanHorse>().createFromParcel(parcel))
                }
                val distances = parcel.readString()
                // Despite its name, this value is the 0/1 presence flag written before each
                // currency value, not a size.
                val toteWinSize = parcel.readInt()
                val toteWin = if (toteWinSize != 0) {
                    CurrencyString.CREATOR.createFromParcel(parcel)
                } else null
                val placeWinSize = parcel.readInt()
                val placeWin = if (placeWinSize != 0) {
                    CurrencyString.CREATOR.createFromParcel(parcel)
                } else null
                val exactaWinSize = parcel.readInt()
                val exactaWin = if (exactaWinSize != 0) {
                    CurrencyString.CREATOR.createFromParcel(parcel)
                } else null
                val trifectaSize = parcel.readInt()
                val trifecta = if (trifectaSize != 0) {
                    CurrencyString.CREATOR.createFromParcel(parcel)
                } else null
                val straightForecastSize = parcel.readInt()
                val straightForecast = if (straightForecastSize != 0) {
                    CurrencyString.CREATOR.createFromParcel(parcel)
                } else null
                val tricastSize = parcel.readInt()
                val tricast = if (tricastSize != 0) {
                    CurrencyString.CREATOR.createFromParcel(parcel)
                } else null
                val swingersSize = parcel.readInt()
                val swingers = if (swingersSize != 0) {
                    CurrencyString.CREATOR.createFromParcel(parcel)
                } else null
                val status = parcel.readString()
                // Booleans travel as ints, with any non-zero value read as true.
                val hasHandicap = parcel.readInt() != 0
                val stewards = parcel.readString()
                // Uses the same flag-then-size layout as nonRunners, but each element is read
                // through Video.CREATOR.
                val videos = if (parcel.readInt() != 0) {
                    val videosSize = parcel.readInt()
                    val temp = mutableListOf<Video>()
                    repeat(videosSize) {
                        temp.add(Video.CREATOR.createFromParcel(parcel))
                    }
                    temp
                } else null
                // Reads the last value written, so expanded is restored after parceling even
                // though JSON never sets it.
                val isExpanded = parcel.readInt() != 0
                // Any field added to the class must be read above, at the matching position,
                // before it can be passed here.
                return FastResult(
                    meetingReference = meetingReference,
                    raceReference = raceReference,
                    name = name!!,
                    date = date!!,
                    time = time!!,
                    courseName = courseName!!,
                    countryGroup = countryGroup!!,
                    age = age,
                    raceClass = raceClass,
                    distance = distance,
                    numberOfPlacedRides = numberOfPlacedRides,
                    winningTrainers = winningTrainers,
                    winningJockeys = winningJockeys,
                    topHorses = topHorses,
                    extraPlaceHorses = extraPlaceHorses,
                    runners = runners!!,
                    nonRunners = nonRunners,
                    unplacedFavourite = unplacedFavourite,
                    distances = distances,
                    toteWin = toteWin,
                    placeWin = placeWin,
                    exactaWin = exactaWin,
                    trifecta = trifecta,
                    straightForecast = straightForecast,
                    tricast = tricast,
                    swingers = swingers,
                    status = status!!,
                    hasHandicap = hasHandicap,
                    stewards = stewards!!,
                    videos = videos,
                    expanded = isExpanded
                )
            }

            // Required by Parcelable.Creator for typed arrays and returns a slot for each
            // requested size filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<FastResult?>(size)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // Write order must mirror createFromParcel exactly, since the parcel holds no field names,
    // only values in sequence.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        meetingReference.writeToParcel(dest, flags)
        raceReference.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(date)
        dest.writeString(time)
        dest.writeString(courseName)
        dest.writeString(countryGroup)
        dest.writeString(age)
        dest.writeString(raceClass)
        dest.writeString(distance)
        dest.writeInt(numberOfPlacedRides)
        // Each list is written as its size followed by its elements, which is what the reader's
        // repeat loops rely on.
        dest.writeInt(winningTrainers.size)
        winningTrainers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(winningJockeys.size)
        winningJockeys.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(topHorses.size)
        topHorses.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(extraPlaceHorses.size)
        extraPlaceHorses.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(runners)
        // Null and empty are written differently: null writes only a 0 flag, while an empty list
        // writes 1 and then a size of 0.
        if (nonRunners == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nonRunners.size)
            nonRunners.forEach { dest.writeInt(it) }
        }
        dest.writeInt(unplacedFavourite.size)
        unplacedFavourite.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(distances)
        // Each nullable currency value gets a 1 flag before its own data, or just a 0 when absent,
        // so the reader knows whether to call CurrencyString.CREATOR.
        if (toteWin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toteWin.writeToParcel(dest, flags)
        }
        if (placeWin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            placeWin.writeToParcel(dest, flags)
        }
        if (exactaWin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            exactaWin.writeToParcel(dest, flags)
        }
        if (trifecta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trifecta.writeToParcel(dest, flags)
        }
        if (straightForecast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            straightForecast.writeToParcel(dest, flags)
        }
        if (tricast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tricast.writeToParcel(dest, flags)
        }
        if (swingers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            swingers.writeToParcel(dest, flags)
        }
        dest.writeString(status)
        // Written as 1 or 0 to pair with the readInt() != 0 check in createFromParcel.
        dest.writeInt(if (hasHandicap) 1 else 0)
        dest.writeString(stewards)
        if (videos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videos.size)
            videos.forEach { it.writeToParcel(dest, flags) }
        }
        // Written last, after videos, matching the final read in createFromParcel.
        dest.writeInt(if (expanded) 1 else 0)
    }
}
