/*
 * Converts FootballCompetitionResults to and from a JSON object with the keys "from", "to" and
 * "match", handing each value to an adapter obtained from the supplied Moshi instance. fromJson
 * accepts the keys in any order and skips unknown ones. It fails if any of the three keys is null
 * or absent. toJson writes all three keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FootballCompetitionResultsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FootballCompetitionResults>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * rely on this order: 0 is from, 1 is to, 2 is match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "match")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "from")

    /**
     * The parameterized List<Match> type lets Moshi build a list adapter that reads and writes
     * each element with the Match adapter.
     */
    private val listOfMatchAdapter: JsonAdapter<List<Match>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Match::class.java),
            emptySet(),
            "match",
        )

    override fun fromJson(reader: JsonReader): FootballCompetitionResults {
        reader.beginObject()
        var from: String? = null
        var to: String? = null
        var match: List<Match>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not listed in options.
            when (reader.selectName(options)) {
                0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                // An explicit JSON null throws unexpectedNull here, while a key that never appears
                // is caught after the loop by missingProperty, so the two failures report
                // differently.
                2 -> match = listOfMatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("match", "match", reader)
                -1 -> {
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // discards its whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"from":"a","match":[]} reaches this point with to still null and throws
        // missingProperty for "to".
        return FootballCompetitionResults(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            match = match ?: throw Util.missingProperty("match", "match", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FootballCompetitionResults?,
    ) {
        // Null is rejected outright, so callers that need nullable values must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("match")
        listOfMatchAdapter.toJson(writer, value_.match)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("FootballCompetitionResults").append(')')
        }
}
