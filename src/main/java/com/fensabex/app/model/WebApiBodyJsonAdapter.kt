/*
 * Converts WebApiBody objects to and from JSON with Moshi. Keys are matched by index against a
 * fixed options table, and each value goes through a delegate adapter built once from the Moshi
 * instance. The object is assembled only after its closing brace. Component and id are required,
 * while the other four fields may be absent or null.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class WebApiBodyJsonAdapter(moshi: Moshi) : JsonAdapter<WebApiBody>() {
    /**
     * Order matters here, because selectName returns a position in this list and the when branches
     * in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__component", "id", "displayText", "linkUrl", "content", "raceId")
    private val componentAdapter: JsonAdapter<ComponentType> = moshi.adapter(ComponentType::class.java, emptySet(), "component")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayText")
    /**
     * This adapter is built from the boxed Integer type so that a JSON null is accepted and read
     * as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "raceId")

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("WebApiBody").append(')') }
    }

    /**
     * A repeated key overwrites the earlier value, and unknown keys are skipped. For example,
     * {"__component":"news.body-content","id":3,"extra":1} yields Body with id 3 and all optional
     * fields null.
     */
    override fun fromJson(reader: JsonReader): WebApiBody {
        var component: ComponentType? = null
        var id: Int? = null
        var displayText: String? = null
        var linkUrl: String? = null
        var content: String? = null
        var raceId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null raises unexpectedNull, which is a different error from the
                // missingProperty raised when the key never appears.
                0 -> component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component", "__component", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> displayText = nullableStringAdapter.fromJson(reader)
                3 -> linkUrl = nullableStringAdapter.fromJson(reader)
                4 -> content = nullableStringAdapter.fromJson(reader)
                5 -> raceId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only after the whole object is read, so an absent key is
        // reported as missingProperty.
        return WebApiBody(component = component ?: throw Util.missingProperty("component", "__component", reader), id = id
                ?: throw Util.missingProperty("id", "id", reader), displayText = displayText, linkUrl =
                linkUrl, content = content, raceId = raceId)
    }

    /**
     * Keys are written in the same order as the options table, each through the same delegate
     * adapter used for reading.
     */
    override fun toJson(writer: JsonWriter, body: WebApiBody?) {
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__component")
        componentAdapter.toJson(writer, body.component)
        writer.name("id")
        intAdapter.toJson(writer, body.id)
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, body.displayText)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, body.linkUrl)
        writer.name("content")
        nullableStringAdapter.toJson(writer, body.content)
        writer.name("raceId")
        nullableIntAdapter.toJson(writer, body.raceId)
        writer.endObject()
    }
}
