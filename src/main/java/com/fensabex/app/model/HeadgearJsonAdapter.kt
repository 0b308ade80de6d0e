/*
 * Converts Headgear values to and from JSON objects keyed "symbol" and "count", using Moshi's
 * adapters for the nullable String and Int values. Reading walks the object's keys and matches
 * each against a prebuilt options table. Matched values go to the typed adapters, and unknown keys
 * are skipped, so any key that is absent stays null in the result. Writing always emits both keys.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeadgearJsonAdapter (moshi: Moshi) : JsonAdapter<Headgear>() {
    /**
     * The index of each name here is what selectName returns, so it must stay in step with the 0
     * and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("symbol", "count")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "symbol")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): Headgear {
        reader.beginObject()
        var symbol: String? = null
        var count: Int? = null
        while (reader.hasNext()) {
            // A name not in options yields -1, and both its name and value are skipped so the
            // reader stays positioned on the next key.
            when (reader.selectName(options)) {
                0 -> symbol = nullableStringAdapter.fromJson(reader)
                1 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Headgear(
            symbol,
            count
        )
    }

    override fun toJson(writer: JsonWriter, value_: Headgear?) {
        // Only non-null values are accepted; callers that may pass null must use the nullSafe
        // wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("symbol")
        // A null symbol or count is handed to its nullable adapter rather than left out, so the
        // key still appears in the output.
        nullableStringAdapter.toJson(writer, value_.symbol)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("Headgear").append(')').toString()
    }
}
