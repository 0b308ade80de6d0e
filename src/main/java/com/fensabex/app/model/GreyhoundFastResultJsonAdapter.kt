/*
 * Converts GreyhoundFastResult to and from JSON with Moshi, using one child adapter per field
 * type, each obtained from the Moshi instance when the adapter is built. fromJson matches each key
 * against the options table, stores values in nullable locals and skips unknown keys. It then
 * builds the result, throwing if a required field is absent or explicitly null. toJson writes
 * every field under its JSON key in the same order as the options table.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GreyhoundFastResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GreyhoundFastResult>() {
    /**
     * The position of each name here is the index that selectName returns, so it must line up with
     * the 0 to 12 branches in fromJson. Reordering this list without changing the branches would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("race_reference", "time", "date",
        "off_time", "courseName", "winning_trainer", "top_greyhounds", "non_runners", "distances",
        "straight_forecast", "tricast", "status", "slug")

    private val modelReferenceAdapter: JsonAdapter<ModelReference> = moshi.adapter<ModelReference>(
        ModelReference::class.java, emptySet(),
        "raceReference")

    /**
     * One adapter serves every required String field: time, date, offTime, courseName, status and
     * slug.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "time")

    /**
     * Declared with a nullable type, so a JSON null for winning_trainer is stored as null instead
     * of raising an error.
     */
    private val nullableTrainerGreyhoundAdapter: JsonAdapter<TrainerGreyhound?> =
        moshi.adapter<TrainerGreyhound?>(TrainerGreyhound::class.java, emptySet(),
        "winningTrainers")

    private val listOfRanGreyhoundAdapter: JsonAdapter<List<RanGreyhound>> =
        moshi.adapter<List<RanGreyhound>>(Types.newParameterizedType(List::class.java,
        RanGreyhound::class.java), emptySet(), "topGreyhounds")

    /**
     * Int::class.javaObjectType gives the boxed Integer type, because list elements must be
     * objects.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "nonRunners")

    /**
     * Shared by the three optional strings: distances, straight_forecast and tricast.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "distances")

    @Volatile
    private var constructorRef: Constructor<GreyhoundFastResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GreyhoundFastResult)"

    override fun fromJson(reader: JsonReader): GreyhoundFastResult {
        reader.beginObject()
        var raceReference: ModelReference? = null
        var time: String? = null
        var date: String? = null
        var offTime: String? = null
        var courseName: String? = null
        var winningTrainers: TrainerGreyhound? = null
        var topGreyhounds: List<RanGreyhound>? = null
        var nonRunners: List<Int>? = null
        var distances: String? = null
        var straightForecast: String? = null
        var tricast: String? = null
        var status: String? = null
        var slug: String? = null
        // If a key appears more than once, each later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a key not
            // listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Drops an unrecognised key together with its value, so extra server fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key that is present but holds JSON null fails here through
                // unexpectedNull. A key that is missing entirely is handled after the loop
                // instead.
                0 -> raceReference = modelReferenceAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("raceReference", "race_reference", reader)
                1 -> time = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("time", "time", reader)
                2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)
                3 -> offTime = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("offTime", "off_time", reader)
                4 -> courseName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("courseName", "courseName", reader)
                // Optional fields keep whatever the adapter returns, including null.
                5 -> winningTrainers = nullableTrainerGreyhoundAdapter.fromJson(reader)
                6 -> topGreyhounds = listOfRanGreyhoundAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("topGreyhounds", "top_greyhounds", reader)
                7 -> nonRunners = nullableListOfIntAdapter.fromJson(reader)
                8 -> distances = nullableStringAdapter.fromJson(reader)
                9 -> straightForecast = nullableStringAdapter.fromJson(reader)
                10 -> tricast = nullableStringAdapter.fromJson(reader)
                11 -> status = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("status", "status", reader)
                12 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                    "slug", reader)
            }
        }
        // After the object closes, a required local that is still null means its key never
        // appeared, so missingProperty is thrown. For example, JSON without "slug" leaves slug
        // null and fails with missingProperty("slug", "slug"). Missing optional fields simply stay
        // null.
        reader.endObject()
        // expanded is transient and keeps its default value
        return GreyhoundFastResult(
            raceReference = raceReference ?: throw Util.missingProperty("raceReference",
            "race_reference", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            offTime = offTime ?: throw Util.missingProperty("offTime", "off_time", reader),
            courseName = courseName ?: throw Util.missingProperty("courseName", "courseName",
            reader),
            winningTrainers = winningTrainers,
            topGreyhounds = topGreyhounds ?: throw Util.missingProperty("topGreyhounds",
            "top_greyhounds", reader),
            nonRunners = nonRunners,
            distances = distances,
            straightForecast = straightForecast,
            tricast = tricast,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    /**
     * A null value is rejected with NullPointerException. Callers that need to write nulls must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GreyhoundFastResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all thirteen keys but not expanded. Null optional fields are still passed to
        // their adapters, so whether they appear in the output depends on the writer's null
        // handling.
        writer.beginObject()
        writer.name("race_reference")
        modelReferenceAdapter.toJson(writer, value.raceReference)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("off_time")
        stringAdapter.toJson(writer, value.offTime)
        writer.name("courseName")
        stringAdapter.toJson(writer, value.courseName)
        writer.name("winning_trainer")
        nullableTrainerGreyhoundAdapter.toJson(writer, value.winningTrainers)
        writer.name("top_greyhounds")
        listOfRanGreyhoundAdapter.toJson(writer, value.topGreyhounds)
        writer.name("non_runners")
        nullableListOfIntAdapter.toJson(writer, value.nonRunners)
        writer.name("distances")
        nullableStringAdapter.toJson(writer, value.distances)
        writer.name("straight_forecast")
        nullableStringAdapter.toJson(writer, value.straightForecast)
        writer.name("tricast")
        nullableStringAdapter.toJson(writer, value.tricast)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }
}
