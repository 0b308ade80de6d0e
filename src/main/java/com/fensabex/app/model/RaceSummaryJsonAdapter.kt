/*
 * Converts RaceSummary to and from a JSON object with Moshi. The reader loop collects the five
 * keys into locals in any order, skips unknown keys, and builds the model after the closing brace.
 * race_summary_reference, date and time are required and raise JsonDataException when null or
 * absent, while name and race_stage may be null or missing. toJson writes the same five keys in a
 * fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaceSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaceSummary>() {
    /**
     * Each key's position is the index matched in fromJson: 0 reference, 1 name, 2 date, 3 time, 4
     * race_stage.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("race_summary_reference", "name", "date", "time", "race_stage")

    private val modelReferenceAdapter: JsonAdapter<ModelReference> =
            moshi.adapter<ModelReference>(ModelReference::class.java, emptySet(),
                    "raceSummaryReference")

    /**
     * One nullable String adapter serves both name and race_stage, and stringAdapter serves both
     * date and time. The null checks for the required pair are the explicit throws in fromJson,
     * not the adapters themselves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "date")

    override fun fromJson(reader: JsonReader): RaceSummary {
        var raceSummaryReference: ModelReference? = null
        var name: String? = null
        var date: String? = null
        var time: String? = null
        var raceStage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> raceSummaryReference =
                        modelReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceSummaryReference",
                                "race_summary_reference", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                // A JSON null is rejected as it is read: {"date": null} fails here with the date
                // key in the error, before any later keys are consumed.
                2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                        reader)
                3 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                4 -> raceStage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-property checks run in the order of the constructor arguments, so an object that
        // lacks both the reference and date reports the reference first.
        return RaceSummary(
                raceSummaryReference = raceSummaryReference ?: throw Util.missingProperty("raceSummaryReference",
                        "race_summary_reference", reader),
                name = name,
                date = date ?: throw Util.missingProperty("date", "date", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader),
                raceStage = raceStage
        )
    }

    /**
     * Refuses a null value; wrap the adapter with nullSafe() when null must be written. Optional
     * fields go through the nullable adapter, and the writer's settings decide whether their nulls
     * are emitted.
     */
    override fun toJson(writer: JsonWriter, value_: RaceSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("race_summary_reference")
        modelReferenceAdapter.toJson(writer, value_.raceSummaryReference)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("race_stage")
        nullableStringAdapter.toJson(writer, value_.raceStage)
        writer.endObject()
    }

    /**
     * Only identifies the adapter and its target type, for logs and debugging.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("RaceSummary")
            append(')')
        }
    }
}
