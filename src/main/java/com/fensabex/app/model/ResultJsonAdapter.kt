/*
 * Converts between JSON objects with snake_case keys and Result values using Moshi. fromJson walks
 * the object once. It matches each key against OPTIONS by position, decodes the value with the
 * delegate adapter held in a field for that type, and parks it in a local. Unknown keys are
 * skipped, and the Result is built only after the closing brace. toJson writes the same 23 keys in
 * the same order as OPTIONS. The OPTIONS order and the branch numbers in fromJson must be changed
 * together.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [Result].
 *
 * `race_id`, `date` and `course_name` are required; a missing or null value for any of them throws.
 */
class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

    /**
     * The last argument only labels the lookup. Each delegate serves every property of its type,
     * so stringAdapter decodes courseName as well as date.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "raceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * Same String lookup as stringAdapter, and only the Kotlin type differs. A JSON null is
     * therefore kept here, while the required fields turn it into an exception.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "time")
    private val nullableCasualtyAdapter: JsonAdapter<Casualty?> = moshi.adapter(Casualty::class.java, emptySet(), "casualty")
    /**
     * javaObjectType selects the boxed Integer, whose Moshi adapter reads a JSON null as null.
     * This one instance decodes both runnerCount and trapNumber.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "runnerCount")
    /**
     * Boxed Float for the same reason, so a null bha survives decoding.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "bha")
    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(), "video")

    /**
     * For {"race_id":5,"date":"a","course_name":"b"} this returns a Result with those three values
     * and every other field null. If a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): Result {
        // Every local starts null, so for optional fields an absent key and an explicit null end
        // up the same. For required fields, null after the loop can only mean the key never
        // appeared.
        var raceId: Int? = null
        var date: String? = null
        var time: String? = null
        var courseName: String? = null
        var courseShortCode: String? = null
        var distance: String? = null
        var runType: String? = null
        var weight: String? = null
        var position: String? = null
        var casualty: Casualty? = null
        var runnerCount: Int? = null
        var bha: Float? = null
        var raceClass: String? = null
        var raceName: String? = null
        var going: String? = null
        var goingShortCode: String? = null
        var odds: String? = null
        var rideDescription: String? = null
        var trapNumber: Int? = null
        var sectionalTime: String? = null
        var finishDistance: String? = null
        var runTime: String? = null
        var video: Video? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in OPTIONS, or -1 for a name not listed, which
            // falls through to the else branch.
            when (reader.selectName(OPTIONS)) {
                // An explicit null for a required key fails here, mid-object, with unexpectedNull.
                // An absent key is caught later by missingProperty.
                0 -> raceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceId", "race_id", reader)
                1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                2 -> time = nullableStringAdapter.fromJson(reader)
                3 -> courseName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseName", "course_name", reader)
                4 -> courseShortCode = nullableStringAdapter.fromJson(reader)
                5 -> distance = nullableStringAdapter.fromJson(reader)
                6 -> runType = nullableStringAdapter.fromJson(reader)
                7 -> weight = nullableStringAdapter.fromJson(reader)
                8 -> position = nullableStringAdapter.fromJson(reader)
                9 -> casualty = nullableCasualtyAdapter.fromJson(reader)
                10 -> runnerCount = nullableIntAdapter.fromJson(reader)
                11 -> bha = nullableFloatAdapter.fromJson(reader)
                12 -> raceClass = nullableStringAdapter.fromJson(reader)
                13 -> raceName = nullableStringAdapter.fromJson(reader)
                14 -> going = nullableStringAdapter.fromJson(reader)
                15 -> goingShortCode = nullableStringAdapter.fromJson(reader)
                16 -> odds = nullableStringAdapter.fromJson(reader)
                17 -> rideDescription = nullableStringAdapter.fromJson(reader)
                18 -> trapNumber = nullableIntAdapter.fromJson(reader)
                19 -> sectionalTime = nullableStringAdapter.fromJson(reader)
                20 -> finishDistance = nullableStringAdapter.fromJson(reader)
                21 -> runTime = nullableStringAdapter.fromJson(reader)
                22 -> video = nullableVideoAdapter.fromJson(reader)
                else -> {
                    // On a miss selectName leaves the name unconsumed, so skipName must run before
                    // skipValue can discard the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required checks run after the whole object is read, so a required key counts wherever it
        // appears in the object.
        reader.endObject()

        // Required properties are checked in argument order (raceId, date, courseName), so only
        // the first missing one is reported.
        return Result(
            raceId = raceId ?: throw Util.missingProperty("raceId", "race_id", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            time = time,
            courseName = courseName ?: throw Util.missingProperty("courseName", "course_name", reader),
            courseShortCode = courseShortCode,
            distance = distance,
            runType = runType,
            weight = weight,
            position = position,
            casualty = casualty,
            runnerCount = runnerCount,
            bha = bha,
            raceClass = raceClass,
            raceName = raceName,
            going = going,
            goingShortCode = goingShortCode,
            odds = odds,
            rideDescription = rideDescription,
            trapNumber = trapNumber,
            sectionalTime = sectionalTime,
            finishDistance = finishDistance,
            runTime = runTime,
            video = video,
        )
    }

    /**
     * Rejects a null value outright. Callers needing null support wrap the adapter with
     * nullSafe(). Null-valued keys are written as null or dropped according to the writer's
     * serializeNulls setting, so reading the output back through fromJson restores the same field
     * values.
     */
    override fun toJson(writer: JsonWriter, value: Result?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("race_id"); intAdapter.toJson(writer, value.raceId)
        writer.name("date"); stringAdapter.toJson(writer, value.date)
        writer.name("time"); nullableStringAdapter.toJson(writer, value.time)
        writer.name("course_name"); stringAdapter.toJson(writer, value.courseName)
        writer.name("course_shortcode"); nullableStringAdapter.toJson(writer, value.courseShortCode)
        writer.name("distance"); nullableStringAdapter.toJson(writer, value.distance)
        writer.name("run_type"); nullableStringAdapter.toJson(writer, value.runType)
        writer.name("weight"); nullableStringAdapter.toJson(writer, value.weight)
        writer.name("position"); nullableStringAdapter.toJson(writer, value.position)
        writer.name("casualty"); nullableCasualtyAdapter.toJson(writer, value.casualty)
        writer.name("runner_count"); nullableIntAdapter.toJson(writer, value.runnerCount)
        writer.name("bha"); nullableFloatAdapter.toJson(writer, value.bha)
        writer.name("race_class"); nullableStringAdapter.toJson(writer, value.raceClass)
        writer.name("race_name"); nullableStringAdapter.toJson(writer, value.raceName)
        writer.name("going"); nullableStringAdapter.toJson(writer, value.going)
        writer.name("going_shortcode"); nullableStringAdapter.toJson(writer, value.goingShortCode)
        writer.name("odds"); nullableStringAdapter.toJson(writer, value.odds)
        // rideDescription is written as ride_description, the same key fromJson reads at
        // index 17.
        writer.name("ride_description"); nullableStringAdapter.toJson(writer, value.rideDescription)
        writer.name("trap_number"); nullableIntAdapter.toJson(writer, value.trapNumber)
        writer.name("sectional_time"); nullableStringAdapter.toJson(writer, value.sectionalTime)
        writer.name("finish_distance"); nullableStringAdapter.toJson(writer, value.finishDistance)
        writer.name("run_time"); nullableStringAdapter.toJson(writer, value.runTime)
        writer.name("video"); nullableVideoAdapter.toJson(writer, value.video)
        writer.endObject()
    }

    /**
     * The capacity is exact: "GeneratedJsonAdapter(" is 21 characters, plus 6 for "Result" and 1
     * for ")" gives 28.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Result")
        append(')')
    }

    companion object {
        /**
         * Each name's position is the branch number used in fromJson, so inserting a key shifts
         * every later index. Options.of prepares the names once, letting selectName match them on
         * every read without building a String per key.
         */
        private val OPTIONS = JsonReader.Options.of(
            "race_id",           // 0
            "date",              // 1
            "time",              // 2
            "course_name",       // 3
            "course_shortcode",  // 4
            "distance",          // 5
            "run_type",          // 6
            "weight",            // 7
            "position",          // 8
            "casualty",          // 9
            "runner_count",      // 10
            "bha",               // 11
            "race_class",        // 12
            "race_name",         // 13
            "going",             // 14
            "going_shortcode",   // 15
            "odds",              // 16
            "ride_description",  // 17
            "trap_number",       // 18
            "sectional_time",    // 19
            "finish_distance",   // 20
            "run_time",          // 21
            "video",             // 22
        )
    }
}
