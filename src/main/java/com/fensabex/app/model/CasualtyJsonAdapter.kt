/*
 * Converts Casualty to and from a JSON object with an optional reason string. Unknown keys are
 * skipped, and a missing or null reason gives a Casualty with null reason instead of an error.
 * toJson throws on a null Casualty.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Deserialises [Casualty].
 */
class CasualtyJsonAdapter(moshi: Moshi) : JsonAdapter<Casualty>() {

    private val options = JsonReader.Options.of("reason")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "reason")

    override fun toString(): String = "GeneratedJsonAdapter(Casualty)"

    override fun fromJson(reader: JsonReader): Casualty? {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated reason key overwrites the earlier value, and a JSON null is kept as
                // null.
                0  -> reason = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Casualty(reason = reason)
    }

    override fun toJson(writer: JsonWriter, value: Casualty?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reason"); nullableStringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
