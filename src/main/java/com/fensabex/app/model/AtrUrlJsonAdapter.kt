/*
 * Converts the top-level AtrUrl response to and from JSON with the IsOK boolean and the nested
 * EventInfo object. fromJson walks the keys, sends each matched value to the boolean or
 * AtrEventInfo adapter, skips unknown keys, and builds the result after endObject. If either key
 * is absent or null, it throws instead of using a default. toJson writes both keys in order, and
 * the nested object is written by the same AtrEventInfo adapter used for reading.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Deserialises [AtrUrl].
 */
class AtrUrlJsonAdapter(moshi: Moshi) : JsonAdapter<AtrUrl>() {

    private val options = JsonReader.Options.of("IsOK", "EventInfo")
    private val booleanAdapter  = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isOk")
    /**
     * Parsing of the nested object is handled by whatever adapter this Moshi instance resolves for
     * AtrEventInfo, so the rules for EventInfo's own fields live there.
     */
    private val atrEventInfoAdapter = moshi.adapter<AtrEventInfo>(AtrEventInfo::class.java, emptySet(), "eventInfo")

    override fun toString(): String = "GeneratedJsonAdapter(AtrUrl)"

    override fun fromJson(reader: JsonReader): AtrUrl? {
        var isOk: Boolean? = null
        var eventInfo: AtrEventInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isOk      = booleanAdapter.fromJson(reader)      ?: throw Util.unexpectedNull("isOk", "IsOK", reader)
                1 -> eventInfo = atrEventInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventInfo", "EventInfo", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed. An absent key throws here, and the
        // error names both the Kotlin property and the JSON key.
        return AtrUrl(
            isOk      = isOk      ?: throw Util.missingProperty("isOk", "IsOK", reader),
            eventInfo = eventInfo ?: throw Util.missingProperty("eventInfo", "EventInfo", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AtrUrl?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("IsOK");      booleanAdapter.toJson(writer, value.isOk)
        writer.name("EventInfo"); atrEventInfoAdapter.toJson(writer, value.eventInfo)
        writer.endObject()
    }
}
