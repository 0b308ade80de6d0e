/*
 * Reads and writes RaceHistoryStats as a JSON object that holds one required string under the key
 * type. fromJson scans the object and ignores any other keys. It fails with a JsonDataException if
 * type is null or absent. toJson writes that single key back.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaceHistoryStatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaceHistoryStats>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): RaceHistoryStats {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If type repeats, the last value wins, but a null in any occurrence fails at
                // once, even after an earlier valid value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-key check runs only after the closing brace is consumed, so an object such
        // as {} fails here and not inside the loop.
        reader.endObject()
        return RaceHistoryStats(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * A null value throws; wrap the adapter in nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: RaceHistoryStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("RaceHistoryStats")
            append(')')
        }
    }
}
