/*
 * Converts Artefact objects to and from JSON with Moshi, handling a single "uri" field through a
 * nullable String adapter. Reading walks the object's names against a prepared option list, and
 * writing emits an object with the "uri" name followed by its value.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArtefactJsonAdapter(moshi: Moshi) : JsonAdapter<Artefact>() {

    private val options =
        JsonReader.Options.of(
            "uri"
        )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "uri"
    )

    override fun fromJson(reader: JsonReader): Artefact {
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "uri" and -1 for any other name; unknown names and their
            // values are skipped so extra fields do not break parsing, and a missing uri leaves it
            // null.
            when (reader.selectName(options)) {
                0 ->
                    uri = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Artefact(
            uri = uri
        )
    }

    override fun toJson(writer: JsonWriter, value: Artefact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Artefact").append(')')
    }
}
