/*
 * Converts between JSON objects with snake_case keys and Ride values using Moshi. fromJson reads
 * the object once, routing each key through OPTIONS to a typed delegate adapter stored in a field.
 * Nested objects and lists such as Horse, Betting and List<Headgear> are handed to their own
 * adapters. Values collect in locals, and only after endObject are the required ones checked and
 * the Ride constructed positionally. toJson emits all 24 keys in OPTIONS order, so output read
 * back through fromJson yields the same field values.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Five properties are required and throw when absent or null: horse, trainer, jockey, headgear and
 * medication. The other nineteen accept absence or null.
 */
class RideJsonAdapter(moshi: Moshi) : JsonAdapter<Ride>() {

    /**
     * The label argument only names the lookup. nullableIntAdapter, for example, decodes six
     * properties besides finishPosition's label, up to rating123.
     */
    private val nullableModelReferenceAdapter: JsonAdapter<ModelReference?> =
        moshi.adapter(ModelReference::class.java, emptySet(), "rideReference")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "finishPosition")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "silkFilename")
    private val horseAdapter: JsonAdapter<Horse> = moshi.adapter(Horse::class.java, emptySet(), "horse")
    /**
     * newParameterizedType builds List<HorseLifetimeStat>, so Moshi supplies a collection adapter
     * that decodes each element with the HorseLifetimeStat adapter. A JSON null yields a null
     * list.
     */
    private val nullableListOfHorseLifetimeStatAdapter: JsonAdapter<List<HorseLifetimeStat>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HorseLifetimeStat::class.java), emptySet(), "horseLifetimeStats")
    private val nullableBettingAdapter: JsonAdapter<Betting?> = moshi.adapter(Betting::class.java, emptySet(), "betting")
    private val trainerAdapter: JsonAdapter<Trainer> = moshi.adapter(Trainer::class.java, emptySet(), "trainer")
    private val jockeyAdapter: JsonAdapter<Jockey> = moshi.adapter(Jockey::class.java, emptySet(), "jockey")
    /**
     * Declared non-null. fromJson rejects a JSON null for headgear, but an empty array is accepted
     * and gives an empty list.
     */
    private val listOfHeadgearAdapter: JsonAdapter<List<Headgear>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Headgear::class.java), emptySet(), "headGear"
    )
    private val listOfMedicationAdapter: JsonAdapter<List<Medication>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Medication::class.java), emptySet(), "medication"
    )
    private val nullableListOfRaceHistoryStatsAdapter: JsonAdapter<List<RaceHistoryStats>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RaceHistoryStats::class.java), emptySet(), "raceHistoryStats")
    private val nullableCasualtyAdapter: JsonAdapter<Casualty?> = moshi.adapter(Casualty::class.java, emptySet(), "casualty")

    /**
     * Errors come from two places. Within the loop, an explicit null for a required key throws
     * unexpectedNull. After the loop, a required key that never appeared throws missingProperty. A
     * repeated key keeps its last value, because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): Ride {
        var rideReference: ModelReference? = null
        var finishPosition: Int? = null
        var amendedPosition: Int? = null
        var drawNumber: Int? = null
        var silkFilename: String? = null
        var horse: Horse? = null
        var horseLifetimeStats: List<HorseLifetimeStat>? = null
        var betting: Betting? = null
        var trainer: Trainer? = null
        var jockey: Jockey? = null
        var jockeyClaim: String? = null
        var clothNumber: Int? = null
        var rideStatus: String? = null
        var headgear: List<Headgear>? = null
        var medication: List<Medication>? = null
        var raceHistoryStats: List<RaceHistoryStats>? = null
        var handicap: String? = null
        var officialRating: String? = null
        var commentary: String? = null
        var rideDescription: String? = null
        var finishDistance: String? = null
        var casualty: Casualty? = null
        var timeformStars: Int? = null
        var rating123: Int? = null
        // Every local starts null, so after the loop null means either absent or explicit null.
        // Only the required five treat that as an error.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in OPTIONS, or -1 for an unlisted name, which lands
            // in the else branch.
            when (reader.selectName(OPTIONS)) {
                0 -> rideReference = nullableModelReferenceAdapter.fromJson(reader)
                1 -> finishPosition = nullableIntAdapter.fromJson(reader)
                2 -> amendedPosition = nullableIntAdapter.fromJson(reader)
                3 -> drawNumber = nullableIntAdapter.fromJson(reader)
                4 -> silkFilename = nullableStringAdapter.fromJson(reader)
                5 -> horse = horseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horse", "horse", reader)
                6 -> horseLifetimeStats = nullableListOfHorseLifetimeStatAdapter.fromJson(reader)
                7 -> betting = nullableBettingAdapter.fromJson(reader)
                8 -> trainer = trainerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trainer", "trainer", reader)
                9 -> jockey = jockeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jockey", "jockey", reader)
                10 -> jockeyClaim = nullableStringAdapter.fromJson(reader)
                11 -> clothNumber = nullableIntAdapter.fromJson(reader)
                12 -> rideStatus = nullableStringAdapter.fromJson(reader)
                // Error messages pair the property name headGear with the JSON key headgear, and
                // the two differ only in case.
                13 -> headgear = listOfHeadgearAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headGear", "headgear", reader)
                14 -> medication = listOfMedicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medication", "medication", reader)
                15 -> raceHistoryStats = nullableListOfRaceHistoryStatsAdapter.fromJson(reader)
                16 -> handicap = nullableStringAdapter.fromJson(reader)
                17 -> officialRating = nullableStringAdapter.fromJson(reader)
                18 -> commentary = nullableStringAdapter.fromJson(reader)
                19 -> rideDescription = nullableStringAdapter.fromJson(reader)
                20 -> finishDistance = nullableStringAdapter.fromJson(reader)
                21 -> casualty = nullableCasualtyAdapter.fromJson(reader)
                22 -> timeformStars = nullableIntAdapter.fromJson(reader)
                23 -> rating123 = nullableIntAdapter.fromJson(reader)
                else -> {
                    // A missed name is left unconsumed by selectName. skipName must consume it
                    // before skipValue discards the value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the required checks below see every key in the object
        // regardless of order.
        reader.endObject()
        // Arguments are positional and must follow Ride's constructor order. Swapping two
        // same-typed neighbours such as finishPosition and amendedPosition would still compile but
        // silently exchange the values. The required checks run in argument order, so the first
        // missing of horse, trainer, jockey, headgear and medication is the one reported.
        return Ride(
            rideReference,
            finishPosition,
            amendedPosition,
            drawNumber,
            silkFilename,
            horse ?: throw Util.missingProperty("horse", "horse", reader),
            horseLifetimeStats,
            betting,
            trainer ?: throw Util.missingProperty("trainer", "trainer", reader),
            jockey ?: throw Util.missingProperty("jockey", "jockey", reader),
            jockeyClaim,
            clothNumber,
            rideStatus,
            headgear ?: throw Util.missingProperty("headGear", "headgear", reader),
            medication ?: throw Util.missingProperty("medication", "medication", reader),
            raceHistoryStats,
            handicap,
            officialRating,
            commentary,
            rideDescription,
            finishDistance,
            casualty,
            timeformStars,
            rating123
        )
    }

    /**
     * Throws on a null Ride; use nullSafe() for nullable values. Null properties are written as
     * null or dropped depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Ride?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ride_reference")
        nullableModelReferenceAdapter.toJson(writer, value.rideReference)
        writer.name("finish_position")
        nullableIntAdapter.toJson(writer, value.finishPosition)
        writer.name("amended_position")
        nullableIntAdapter.toJson(writer, value.amendedPosition)
        writer.name("draw_number")
        nullableIntAdapter.toJson(writer, value.drawNumber)
        writer.name("silk_filename")
        nullableStringAdapter.toJson(writer, value.silkFilename)
        writer.name("horse")
        horseAdapter.toJson(writer, value.horse)
        writer.name("horse_lifetime_stats")
        nullableListOfHorseLifetimeStatAdapter.toJson(writer, value.horseLifetimeStats)
        writer.name("betting")
        nullableBettingAdapter.toJson(writer, value.betting)
        writer.name("trainer")
        trainerAdapter.toJson(writer, value.trainer)
        writer.name("jockey")
        jockeyAdapter.toJson(writer, value.jockey)
        writer.name("jockey_claim")
        nullableStringAdapter.toJson(writer, value.jockeyClaim)
        writer.name("cloth_number")
        nullableIntAdapter.toJson(writer, value.clothNumber)
        writer.name("ride_status")
        nullableStringAdapter.toJson(writer, value.rideStatus)
        // Written as headgear, matching OPTIONS index 13, even though the property is headGear.
        writer.name("headgear")
        listOfHeadgearAdapter.toJson(writer, value.headGear)
        writer.name("medication")
        listOfMedicationAdapter.toJson(writer, value.medication)
        writer.name("race_history_stats")
        nullableListOfRaceHistoryStatsAdapter.toJson(writer, value.raceHistoryStats)
        writer.name("handicap")
        nullableStringAdapter.toJson(writer, value.handicap)
        writer.name("official_rating")
        nullableStringAdapter.toJson(writer, value.officialRating)
        writer.name("commentary")
        nullableStringAdapter.toJson(writer, value.commentary)
        writer.name("ride_description")
        nullableStringAdapter.toJson(writer, value.rideDescription)
        writer.name("finish_distance")
        nullableStringAdapter.toJson(writer, value.finishDistance)
        writer.name("casualty")
        nullableCasualtyAdapter.toJson(writer, value.casualty)
        writer.name("timeform_stars")
        nullableIntAdapter.toJson(writer, value.timeformStars)
        // The key is rating123 in both directions, so renaming it means changing both this line
        // and OPTIONS index 23.
        writer.name("rating123")
        nullableIntAdapter.toJson(writer, value.rating123)
        writer.endObject()
    }

    /**
     * The capacity is exact: 21 characters for "GeneratedJsonAdapter(", 4 for "Ride" and 1 for ")"
     * give 26.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Ride")
        append(')')
    }

    companion object {
        /**
         * Twenty-four names at indices 0 to 23. Each index must equal its branch number in
         * fromJson, so any insertion or reorder must renumber those branches too.
         */
        private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "ride_reference",
            "finish_position",
            "amended_position",
            "draw_number",
            "silk_filename",
            "horse",
            "horse_lifetime_stats",
            "betting",
            "trainer",
            "jockey",
            "jockey_claim",
            "cloth_number",
            "ride_status",
            "headgear",
            "medication",
            "race_history_stats",
            "handicap",
            "official_rating",
            "commentary",
            "ride_description",
            "finish_distance",
            "casualty",
            "timeform_stars",
            "rating123"
        )
    }
}
