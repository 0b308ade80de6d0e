/*
 * Models one horse's ride in a race. Moshi builds it from snake_case JSON through a generated
 * adapter, and it is passed between Android components through a hand-written Parcelable. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them, because a
 * Parcel has no field names. The display helpers turn the nested horse, trainer, jockey, headgear
 * and medication data into label strings, and style reports the mutable listType, which lets a
 * list pick how to render the ride.
 */
package com.fensabex.app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fensabex.android.R
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi's generated adapter fails on JSON that omits or nulls horse, trainer, jockey, headgear or
 * medication, since those parameters are non-null without defaults.
 */
@JsonClass(generateAdapter = true)
data class Ride(
    @Json(name = "ride_reference")
    val rideReference: ModelReference?,
    @Json(name = "finish_position")
    val finishPosition: Int?,
    @Json(name = "amended_position")
    val amendedPosition: Int?,
    @Json(name = "draw_number")
    val drawNumber: Int?,
    @Json(name = "silk_filename")
    val silkFilename: String?,
    @Json(name = "horse")
    val horse: Horse,
    @Json(name = "horse_lifetime_stats")
    val horseLifetimeStats: List<HorseLifetimeStat>?,
    @Json(name = "betting")
    val betting: Betting?,
    @Json(name = "trainer")
    val trainer: Trainer,
    @Json(name = "jockey")
    val jockey: Jockey,
    @Json(name = "jockey_claim")
    val jockeyClaim: String?,
    @Json(name = "cloth_number")
    val clothNumber: Int?,
    @Json(name = "ride_status")
    val rideStatus: String?,
    @Json(name = "headgear")
    val headGear: List<Headgear>,
    @Json(name = "medication")
    val medication: List<Medication>,
    @Json(name = "race_history_stats")
    val raceHistoryStats: List<RaceHistoryStats>?,
    @Json(name = "handicap")
    val handicap: String?,
    @Json(name = "official_rating")
    val officialRating: String?,
    @Json(name = "commentary")
    val commentary: String?,
    @Json(name = "ride_description")
    val rideDescription: String?,
    @Json(name = "finish_distance")
    val finishDistance: String?,
    @Json(name = "casualty")
    val casualty: Casualty?,
    @Json(name = "timeform_stars")
    var timeformStars: Int?,
    @Json(name = "rating123")
    var rating123: Int?
) : StyleProvider(), Parcelable {

    // Marked @Transient and not written to the parcel, so it is left out of JSON and comes back as
    // TYPE_CONTENT after unparcelling.
    @Transient
    var listType: TextStyle2 = TextStyle2.TYPE_CONTENT

    // Callers switch the rendering style by assigning listType, because this getter just returns
    // it.
    override val style: TextStyle2
        get() = listType

    // Returns an empty string when the jockey has no name. With a claim of "3", it returns the
    // formatted jockey string followed by " (3)". Without a claim, it returns the formatted string
    // alone.
    fun jockeyDescription(context: Context): String =
        jockey.name?.let {
            jockeyClaim?.let {
                context.getString(R.string.jockey, jockey.name) + " ($it)"
            } ?: context.getString(R.string.jockey, jockey.name)
        } ?: ""

    val medicationNames: List<String>
        get() = medication.map { it.shortName }

    // A draw number of 4 gives "(4)", and a missing draw gives null rather than an empty string.
    val drawNumberLabel: String?
        get() = drawNumber?.let { "($it)" }

    // The trainer part is always added. The jockey part is dropped when the name is null, so the
    // result is either "T: name J: name" or just the trainer part.
    val trainerAndJockeyLine: String
        get() = buildList {
            add("T: ${trainer.name}")
            jockey.name?.let { add("J: $it") }
        }.joinToString(" ")

    // A symbol "b" with count 1 becomes "b1", and any other count leaves the symbol bare. Items
    // are joined with ", ", so an empty list yields "".
    val headgearText: String
        get() = headGear.map { gear ->
            val suffix = if (gear.count == 1) "1" else ""
            "${gear.symbol}$suffix"
        }.joinToString(", ")

    // The reads must mirror writeToParcel one for one, or every later field is decoded from the
    // wrong bytes. Nullable ints and objects come after a 0/1 flag. Strings need no flag because
    // readString returns the null that writeString stored.
    protected constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ModelReference.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        Horse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<HorseLifetimeStat>().apply {
            // Nullable lists carry two ints, the presence flag and then the element count, before
            // the elements.
            val size = parcel.readInt()
            repeat(size) {
                add(HorseLifetimeStat.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcelableCreator<Betting>().createFromParcel(parcel),
        parcelableCreator<Trainer>().createFromParcel(parcel),
        parcelableCreator<Jockey>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        ArrayList<Headgear>().apply {
            // Non-null lists are written with only a count, so no presence flag is read here.
            repeat(parcel.readInt()) {
                add(Headgear.CREATOR.createFromParcel(parcel))
            }
        },
        ArrayList<Medication>().apply {
            repeat(parcel.readInt()) {
                add(Medication.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<RaceHistoryStats>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(RaceHistoryStats.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Casualty>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Objects write themselves with the same flags so their own creators can read them back in
        // place.
        if (rideReference == null) { out.writeInt(0) } else { out.writeInt(1); rideReference.writeToParcel(out, flags) }
        if (finishPosition == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(finishPosition) }
        if (amendedPosition == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(amendedPosition) }
        if (drawNumber == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(drawNumber) }
        out.writeString(silkFilename)
        horse.writeToParcel(out, flags)
        if (horseLifetimeStats == null) { out.writeInt(0) } else {
            out.writeInt(1)
            out.writeInt(horseLifetimeStats.size)
            horseLifetimeStats.forEach { it.writeToParcel(out, flags) }
        }
        if (betting == null) { out.writeInt(0) } else { out.writeInt(1); betting.writeToParcel(out, flags) }
        trainer.writeToParcel(out, flags)
        jockey.writeToParcel(out, flags)
        out.writeString(jockeyClaim)
        if (clothNumber == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(clothNumber) }
        out.writeString(rideStatus)
        out.writeInt(headGear.size)
        headGear.forEach { it.writeToParcel(out, flags) }
        out.writeInt(medication.size)
        medication.forEach { it.writeToParcel(out, flags) }
        if (raceHistoryStats == null) { out.writeInt(0) } else {
            out.writeInt(1)
            out.writeInt(raceHistoryStats.size)
            raceHistoryStats.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(handicap)
        out.writeString(officialRating)
        out.writeString(commentary)
        out.writeString(rideDescription)
        out.writeString(finishDistance)
        if (casualty == null) { out.writeInt(0) } else { out.writeInt(1); casualty.writeToParcel(out, flags) }
        // The var is copied to a local so it can be smart-cast to Int. A mutable property cannot
        // be smart-cast, because it could change between the check and the write.
        val stars = timeformStars
        if (stars == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(stars) }
        val rating = rating123
        if (rating == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(rating) }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    companion object {
        const val STATUS_RUNNER = "RUNNER"
        @JvmField val CREATOR = object : Parcelable.Creator<Ride> {
            override fun newArray(size: Int): Array<Ride?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): Ride = Ride(parcel)
        }
    }
}
