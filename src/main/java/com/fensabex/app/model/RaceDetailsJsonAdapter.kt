/*
 * Converts a RaceDetails to and from a JSON object with Moshi, mapping snake_case keys to the
 * model's properties. Each property gets a child adapter, created once from the Moshi instance
 * when this adapter is built. fromJson streams the object key by key into local variables and
 * builds RaceDetails only after the closing brace, while toJson writes every key in a fixed order.
 * race_summary and rides are required: a null or absent value for either raises a
 * JsonDataException that names both the property and the JSON key.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RaceDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaceDetails>() {
    /**
     * The position of each key here is the index that selectName returns, so each entry must stay
     * aligned with its numbered branch in fromJson; for example "tote_win" is index 6 and
     * "stewards" is index 13. Reordering or inserting a name without renumbering the branches
     * would send values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("race_summary", "prizes",
            "betting_forecast", "rides", "videos", "last_years_winners", "tote_win", "place_win",
            "exacta_win", "trifecta", "tricast", "swingers", "straight_forecast", "stewards")

    /**
     * The third argument names the property for Moshi's error messages.
     */
    private val raceAdapter: JsonAdapter<Race> = moshi.adapter<Race>(Race::class.java, emptySet(),
            "raceSummary")

    private val nullablePrizesAdapter: JsonAdapter<Prizes> =
            moshi.adapter<Prizes>(Prizes::class.java, emptySet(), "prizes")

    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "bettingForecast")

    private val listOfRideAdapter: JsonAdapter<List<Ride>> = moshi.adapter<List<Ride>>(Types.newParameterizedType(List::class.java,
            Ride::class.java), emptySet(), "rides")

    private val nullableListOfVideoAdapter: JsonAdapter<List<Video>?> =
            moshi.adapter<List<Video>?>(Types.newParameterizedType(List::class.java,
                    Video::class.java), emptySet(), "videos")

    private val nullableListOfPreviousWinnerAdapter: JsonAdapter<List<PreviousWinner>?> =
            moshi.adapter<List<PreviousWinner>?>(Types.newParameterizedType(List::class.java,
                    PreviousWinner::class.java), emptySet(), "lastYearsWinners")

    /**
     * One adapter serves all seven payout keys, from tote_win through straight_forecast, because
     * they share the same type.
     */
    private val nullableCurrencyStringAdapter: JsonAdapter<CurrencyString?> =
            moshi.adapter<CurrencyString?>(CurrencyString::class.java, emptySet(), "toteWin")

    /**
     * Every local starts as null so that, after the loop, a still-null required variable means its
     * key never appeared, while optional ones pass null straight to the constructor. Duplicate
     * keys are not rejected: a later occurrence overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): RaceDetails {
        var raceSummary: Race? = null
        var prizes: Prizes? = null
        var bettingForecast: String? = null
        var rides: List<Ride>? = null
        var videos: List<Video>? = null
        var lastYearsWinners: List<PreviousWinner>? = null
        var toteWin: CurrencyString? = null
        var placeWin: CurrencyString? = null
        var exactaWin: CurrencyString? = null
        var trifecta: CurrencyString? = null
        var tricast: CurrencyString? = null
        var swingers: CurrencyString? = null
        var straightForecast: CurrencyString? = null
        var stewards: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, as it is read, so the error carries
                    // the reader's current path instead of failing later at construction.
                    raceSummary = raceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceSummary",
                        "race_summary", reader)
                }
                // For optional fields an explicit null and an absent key give the same result.
                1 -> prizes = nullablePrizesAdapter.fromJson(reader)
                2 -> bettingForecast = nullableStringAdapter.fromJson(reader)
                3 -> rides = listOfRideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rides",
                    "rides", reader)
                4 -> videos = nullableListOfVideoAdapter.fromJson(reader)
                5 -> lastYearsWinners = nullableListOfPreviousWinnerAdapter.fromJson(reader)
                6 -> toteWin = nullableCurrencyStringAdapter.fromJson(reader)
                7 -> placeWin = nullableCurrencyStringAdapter.fromJson(reader)
                8 -> exactaWin = nullableCurrencyStringAdapter.fromJson(reader)
                9 -> trifecta = nullableCurrencyStringAdapter.fromJson(reader)
                10 -> tricast = nullableCurrencyStringAdapter.fromJson(reader)
                11 -> swingers = nullableCurrencyStringAdapter.fromJson(reader)
                12 -> straightForecast = nullableCurrencyStringAdapter.fromJson(reader)
                // stewards reuses the String adapter created for betting_forecast.
                13 -> stewards = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes its
                    // whole value, including nested objects or arrays, which leaves the reader at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required checks run, so a missing property is
        // reported only after the entire object has been read.
        reader.endObject()
        // The JSON key exacta_win maps to the constructor parameter exacta, and toJson maps it
        // back under the same key.
        return RaceDetails(
                raceSummary = raceSummary ?: throw Util.missingProperty("raceSummary",
                    "race_summary", reader),
                prizes = prizes,
                bettingForecast = bettingForecast,
                rides = rides ?: throw Util.missingProperty("rides", "rides", reader),
                videos = videos,
                lastYearsWinners = lastYearsWinners,
                toteWin = toteWin,
                placeWin = placeWin,
                exacta = exactaWin,
                trifecta = trifecta,
                tricast = tricast,
                swingers = swingers,
                straightForecast = straightForecast,
                stewards = stewards
        )
    }

    /**
     * Writes all fourteen keys in the same order as options. Whether a null optional property
     * appears as a null entry or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RaceDetails?) {
        // A null top-level value is refused outright; callers that must write null wrap this
        // adapter with nullSafe(), which handles null before delegating here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("race_summary")
        raceAdapter.toJson(writer, value_.raceSummary)
        writer.name("prizes")
        nullablePrizesAdapter.toJson(writer, value_.prizes)
        writer.name("betting_forecast")
        nullableStringAdapter.toJson(writer, value_.bettingForecast)
        writer.name("rides")
        listOfRideAdapter.toJson(writer, value_.rides)
        writer.name("videos")
        nullableListOfVideoAdapter.toJson(writer, value_.videos)
        writer.name("last_years_winners")
        nullableListOfPreviousWinnerAdapter.toJson(writer, value_.lastYearsWinners)
        writer.name("tote_win")
        nullableCurrencyStringAdapter.toJson(writer, value_.toteWin)
        writer.name("place_win")
        nullableCurrencyStringAdapter.toJson(writer, value_.placeWin)
        writer.name("exacta_win")
        nullableCurrencyStringAdapter.toJson(writer, value_.exacta)
        writer.name("trifecta")
        nullableCurrencyStringAdapter.toJson(writer, value_.trifecta)
        writer.name("tricast")
        nullableCurrencyStringAdapter.toJson(writer, value_.tricast)
        writer.name("swingers")
        nullableCurrencyStringAdapter.toJson(writer, value_.swingers)
        writer.name("straight_forecast")
        nullableCurrencyStringAdapter.toJson(writer, value_.straightForecast)
        writer.name("stewards")
        nullableStringAdapter.toJson(writer, value_.stewards)
        writer.endObject()
    }

    /**
     * Only identifies the adapter and its target type, for logs and debugging.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("RaceDetails")
            append(')')
        }
    }
}
