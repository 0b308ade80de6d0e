/*
 * Converts Betting to and from JSON with the optional current_odds string and favourite object.
 * Both fields use nullable adapters, so a missing key or a JSON null just leaves the local null.
 * fromJson never throws for absent data, only for malformed JSON. Unknown keys are skipped, and a
 * repeated key keeps its last value.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Deserialises [Betting].
 */
class BettingJsonAdapter(moshi: Moshi) : JsonAdapter<Betting>() {

    private val options = JsonReader.Options.of("current_odds", "favourite")
    private val nullableStringAdapter   = moshi.adapter<String?>(String::class.java,    emptySet(), "currentOdds")
    private val nullableFavouriteAdapter = moshi.adapter<Favourite?>(Favourite::class.java, emptySet(), "favourite")

    override fun toString(): String = "GeneratedJsonAdapter(Betting)"

    override fun fromJson(reader: JsonReader): Betting? {
        var currentOdds: String? = null
        var favourite: Favourite? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentOdds = nullableStringAdapter.fromJson(reader)
                1 -> favourite   = nullableFavouriteAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // No missing-property checks are needed, because Betting accepts null for both fields.
        return Betting(currentOdds = currentOdds, favourite = favourite)
    }

    override fun toJson(writer: JsonWriter, value: Betting?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("current_odds"); nullableStringAdapter.toJson(writer, value.currentOdds)
        // Both names are always written. How a null field appears depends on the writer's
        // serializeNulls setting.
        writer.name("favourite");    nullableFavouriteAdapter.toJson(writer, value.favourite)
        writer.endObject()
    }
}
