/*
 * Converts a ReplayComponent to and from a JSON object with the keys __component, id and raceId.
 * fromJson collects values by option index and skips unknown keys. It throws if any of the three
 * keys is absent or explicitly null. toJson writes all three keys in that order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style [JsonAdapter] for [ReplayComponent].
 */
class ReplayComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ReplayComponent>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("__component", "id", "raceId")
    /**
     * Whatever adapter Moshi has for ComponentType decides how the __component value is read and
     * written.
     */
    private val componentAdapter = moshi.adapter<ComponentType>(ComponentType::class.java, emptySet(), "component")
    /**
     * This single Int adapter serves both id and raceId.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ReplayComponent {
        // A null after the loop means the key was missing, and a repeated key keeps its last
        // value.
        var component: ComponentType? = null
        var id: Int? = null
        var raceId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component", "__component", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> raceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceId", "raceId", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // An object that has id and __component but no raceId throws missingProperty for raceId
        // here.
        return ReplayComponent(
            component = component ?: throw Util.missingProperty("component", "__component", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            raceId = raceId ?: throw Util.missingProperty("raceId", "raceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReplayComponent?) {
        // Writing a null value is refused, so wrap the adapter with nullSafe() to emit a JSON
        // null.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("__component"); componentAdapter.toJson(writer, value_.component)
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("raceId"); intAdapter.toJson(writer, value_.raceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReplayComponent)"
}
