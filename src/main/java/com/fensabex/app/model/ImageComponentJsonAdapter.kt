package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts ImageComponent to and from JSON, where all four keys are required. While reading, each
 * value is held as nullable until the object is consumed. Reading then fails with a Moshi error if
 * a value was null or never seen. Writing emits all four keys in a fixed order, and one String
 * adapter serves both displayText and linkUrl.
 */
class ImageComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ImageComponent>() {
    /**
     * selectName returns 0 for "__component" through 3 for "linkUrl", matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("__component", "id", "displayText", "linkUrl")

    private val componentAdapter: JsonAdapter<ComponentType> =
            moshi.adapter(ComponentType::class.java, emptySet(), "component")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "displayText")

    override fun fromJson(reader: JsonReader): ImageComponent {
        var component: ComponentType? = null
        var id: Int? = null
        var displayText: String? = null
        var linkUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately through unexpectedNull, which is given both
                // the property name and the JSON key, here "component" and "__component".
                0 -> component = componentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("component", "__component", reader)
                1 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> displayText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayText", "displayText", reader)
                3 -> linkUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkUrl", "linkUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, and the first missing one in
        // argument order is reported. For example, with id and linkUrl both absent, the error
        // names id.
        return ImageComponent(
                component = component ?: throw Util.missingProperty("component", "__component", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                displayText = displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
                linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "linkUrl", reader)
        )
    }

    /**
     * Writes keys in the same order as options, and each value goes through the same adapter that
     * reads it.
     */
    override fun toJson(writer: JsonWriter, value: ImageComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__component")
        componentAdapter.toJson(writer, value.component)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("displayText")
        stringAdapter.toJson(writer, value.displayText)
        writer.name("linkUrl")
        stringAdapter.toJson(writer, value.linkUrl)
        writer.endObject()
    }

    /**
     * 36 = 21 for "GeneratedJsonAdapter(", 14 for "ImageComponent" and 1 for ")".
     */
    override fun toString(): String = StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("ImageComponent").append(')')
            .toString()
}
