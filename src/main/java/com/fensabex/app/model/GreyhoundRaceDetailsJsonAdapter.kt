/*
 * Converts a GreyhoundRaceDetails to and from JSON. It reads the four keys in any order into local
 * variables and constructs the object once the closing brace has been consumed. race_summary and
 * runs are required, while betting_forecast and winning_trainer may be missing or null. toJson
 * writes the same four keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GreyhoundRaceDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GreyhoundRaceDetails>() {
    /**
     * Positions 0 to 3 are the branch numbers in the when of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("race_summary", "runs", "betting_forecast", "winning_trainer")

    private val raceAdapter: JsonAdapter<Race> =
        moshi.adapter(Race::class.java, emptySet(), "raceSummary")
    /**
     * Uses a parameterized List<Run> type so that each array element is decoded through the Run
     * adapter.
     */
    private val listOfRunAdapter: JsonAdapter<List<Run>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Run::class.java), emptySet(), "rides")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bettingForecast")
    private val nullableTrainerAdapter: JsonAdapter<Trainer?> =
        moshi.adapter(Trainer::class.java, emptySet(), "winningTrainer")

    override fun fromJson(reader: JsonReader): GreyhoundRaceDetails {
        reader.beginObject()
        var raceSummary: Race? = null
        var rides: List<Run>? = null
        var bettingForecast: String? = null
        var winningTrainer: Trainer? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped so that extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    raceSummary =
                        raceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "raceSummary", "race_summary", reader,
                            )

                // An explicit null for runs throws unexpectedNull, while an empty array is
                // accepted and gives an empty rides list.
                1 ->
                    rides =
                        listOfRunAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rides", "runs", reader)

                2 -> bettingForecast = nullableStringAdapter.fromJson(reader)
                3 -> winningTrainer = nullableTrainerAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An absent required key surfaces here as missingProperty, which names both the Kotlin
        // property and the JSON key, for example rides and runs.
        return GreyhoundRaceDetails(
            raceSummary
                ?: throw Util.missingProperty(
                    "raceSummary", "race_summary", reader,
                ),
            rides ?: throw Util.missingProperty("rides", "runs", reader),
            bettingForecast,
            winningTrainer,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GreyhoundRaceDetails?,
    ) {
        // Null input throws instead of writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("race_summary")
        raceAdapter.toJson(writer, value.raceSummary)
        writer.name("runs")
        listOfRunAdapter.toJson(writer, value.rides)
        writer.name("betting_forecast")
        nullableStringAdapter.toJson(writer, value.bettingForecast)
        writer.name("winning_trainer")
        nullableTrainerAdapter.toJson(writer, value.winningTrainer)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length of GeneratedJsonAdapter(GreyhoundRaceDetails), which is 21 + 20 +
        // 1 characters.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("GreyhoundRaceDetails")
            .append(')').toString()
    }
}
