/*
 * Converts AtrStream to and from a JSON object whose BitrateLevel and Url keys both hold strings.
 * fromJson reads the object once, matches each key to an index in the options table, and stores
 * values in locals. It builds AtrStream only after endObject, so both keys must be present with
 * non-null values, or a JsonDataException is thrown. Unknown keys are skipped. toJson writes the
 * two keys in a fixed order and throws on a null value instead of writing JSON null.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Deserialises [AtrStream] from a JSON object with `BitrateLevel` and `Url` fields.
 */
class AtrStreamJsonAdapter(moshi: Moshi) : JsonAdapter<AtrStream>() {

    /**
     * The order here sets what selectName returns: 0 for BitrateLevel and 1 for Url, so reordering
     * the names would swap the branches below.
     */
    private val options = JsonReader.Options.of("BitrateLevel", "Url")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bitrateLevel")

    override fun toString(): String = "GeneratedJsonAdapter(AtrStream)"

    override fun fromJson(reader: JsonReader): AtrStream? {
        var bitrateLevel: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins. A JSON null
                // fails at once, before the missing-property check runs.
                0 -> bitrateLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bitrateLevel", "BitrateLevel", reader)
                1 -> url          = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "Url", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return AtrStream(
            bitrateLevel = bitrateLevel ?: throw Util.missingProperty("bitrateLevel", "BitrateLevel", reader),
            url = url ?: throw Util.missingProperty("url", "Url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AtrStream?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("BitrateLevel"); stringAdapter.toJson(writer, value.bitrateLevel)
        writer.name("Url");          stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
