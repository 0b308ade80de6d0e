/*
 * Reads and writes the JSON form of EventType, where both event_type and event_type_reference are
 * required. The string field and the nested reference each go through a delegate adapter fetched
 * from Moshi at construction. fromJson collects the two values in locals while walking the object,
 * skipping unknown keys, and builds the EventType only after the object closes; toJson writes the
 * two keys in the same order as the options list.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The generated Moshi adapter for the top-level class.
 */
@Suppress("unused")
class EventTypeJsonAdapter(moshi: Moshi) : JsonAdapter<EventType>() {

    /**
     * selectName returns 0 for event_type and 1 for event_type_reference, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_type",
            "event_type_reference")

    /**
     * Declared non-null, yet a JSON null still comes back as null from fromJson, which is why the
     * result is checked below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventType")

    private val modelReferenceAdapter: JsonAdapter<ModelReference> = moshi.adapter(ModelReference::class.java,
            emptySet(), "eventTypeReference")

    override fun fromJson(reader: JsonReader): EventType {
        var eventType: String? = null
        var eventTypeReference: ModelReference? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventType = stringAdapter.fromJson(reader)
                    if (eventType == null) {
                        // An explicit JSON null for event_type is rejected at once, naming both
                        // the Kotlin property and the JSON key.
                        throw Util.unexpectedNull("eventType",
                                "event_type", reader)
                    }
                }
                1 -> {
                    eventTypeReference =
                            modelReferenceAdapter.fromJson(reader)
                    // The delegate parses the nested object completely before this check, so a
                    // null here means the key held JSON null.
                    if (eventTypeReference == null) {
                        throw Util.unexpectedNull("eventTypeReference",
                                "event_type_reference", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either missing key throws here; if both are absent, only event_type is reported because
        // it is evaluated first.
        return EventType(
                eventType = eventType ?: throw Util.missingProperty("eventType",
                        "event_type", reader),
                eventTypeReference = eventTypeReference ?: throw Util.missingProperty("eventTypeReference",
                        "event_type_reference", reader)
        )
    }

    override fun toJson(writer: JsonWriter, eventType: EventType?) {
        // Writing a null EventType needs nullSafe() around this adapter.
        if (eventType == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("event_type")
        this.stringAdapter.toJson(writer, eventType.eventType)
        writer.name("event_type_reference")
        this.modelReferenceAdapter.toJson(writer, eventType.eventTypeReference)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 prefix characters plus 9 for EventType plus the closing parenthesis make 31.
        return buildString(capacity = 31) {
            append("GeneratedJsonAdapter(")
            append("EventType")
            append(')')
        }

    }
}
