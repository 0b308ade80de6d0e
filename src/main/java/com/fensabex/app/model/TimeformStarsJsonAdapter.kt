/*
 * Converts TimeformStars to and from a JSON object whose raceSummary and rides keys are both
 * required. Each value is delegated to the Moshi adapter for TimeformRaceSummary or for
 * List<TimeformRide>, so the nested objects follow those types' own rules. Unknown keys are
 * skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TimeformStarsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeformStars>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("raceSummary", "rides")

    private val timeformRaceSummaryAdapter: JsonAdapter<TimeformRaceSummary> =
        moshi.adapter(
            TimeformRaceSummary::class.java,
            emptySet(),
            "raceSummary",
        )

    /**
     * Types.newParameterizedType builds the List<TimeformRide> type at runtime, because a class
     * literal alone loses the element type. Moshi's collection adapter then decodes each array
     * element as a TimeformRide.
     */
    private val listOfTimeformRideAdapter: JsonAdapter<List<TimeformRide>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TimeformRide::class.java),
            emptySet(),
            "rides",
        )

    override fun fromJson(reader: JsonReader): TimeformStars {
        reader.beginObject()

        var raceSummary: TimeformRaceSummary? = null
        var rides: List<TimeformRide>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws unexpectedNull immediately, while a key that
                // never appears is reported by missingProperty after endObject. A repeated key
                // keeps its last value.
                0 ->
                    raceSummary =
                        timeformRaceSummaryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("raceSummary", "raceSummary", reader)

                1 ->
                    rides =
                        listOfTimeformRideAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rides", "rides", reader)

                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return TimeformStars(
            raceSummary = raceSummary ?: throw Util.missingProperty("raceSummary", "raceSummary", reader),
            rides = rides ?: throw Util.missingProperty("rides", "rides", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TimeformStars?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("raceSummary")
        timeformRaceSummaryAdapter.toJson(writer, value.raceSummary)

        writer.name("rides")
        listOfTimeformRideAdapter.toJson(writer, value.rides)

        writer.endObject()
    }

    public override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("TimeformStars").append(')')
        }
}
