/*
 * Converts TopHorse to and from a JSON object with Moshi. Every field is required: fromJson throws
 * as soon as a known key carries JSON null. After the loop it also throws if any of the four keys
 * never appeared. The options table maps name, favourite, odds and position to indexes 0 to 3, and
 * unknown keys come back as -1 and are skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopHorseJsonAdapter(moshi: Moshi) : JsonAdapter<TopHorse>() {
    /**
     * The order here must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "favourite", "odds", "position")

    /**
     * Used for both name and odds.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "favourite")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "position")

    override fun toString(): String = "GeneratedJsonAdapter(TopHorse)"

    override fun fromJson(reader: JsonReader): TopHorse {
        // Each slot stays null until its key is read, which lets the constructor call detect keys
        // that were missing.
        var name: String? = null
        var favourite: Boolean? = null
        var odds: String? = null
        var position: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here with unexpectedNull, before any
                // missing-property check runs.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> favourite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favourite", "favourite", reader)
                2 -> odds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("odds", "odds", reader)
                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"name":"A","odds":"3/1","position":1} has no favourite key, so it reaches this
        // point and throws missingProperty for favourite.
        return TopHorse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            favourite = favourite ?: throw Util.missingProperty("favourite", "favourite", reader),
            odds = odds ?: throw Util.missingProperty("odds", "odds", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader)
        )
    }

    /**
     * Writes the four keys in constructor order. displayOdds is a computed property and is not
     * written, so the JSON carries only the raw odds.
     */
    override fun toJson(writer: JsonWriter, value_: TopHorse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("favourite")
        booleanAdapter.toJson(writer, value_.favourite)
        writer.name("odds")
        stringAdapter.toJson(writer, value_.odds)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
