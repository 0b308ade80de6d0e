/*
 * Reads and writes WebApi articles as JSON objects with title, leadParagraph and body keys. It
 * follows the same pattern as the body adapter: keys are matched by index against a fixed options
 * table, values go through delegate adapters created once from Moshi, and the result is built
 * after the object closes. All three fields are required and must be non-null.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class WebApiJsonAdapter(moshi: Moshi) : JsonAdapter<WebApi>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "leadParagraph", "body")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Body items are decoded through whatever adapter Moshi resolves for the WebApiContent
     * interface, so decoding each item depends on that adapter.
     */
    private val listOfWebApiContentAdapter: JsonAdapter<List<WebApiContent>> = moshi.adapter(Types.newParameterizedType(List::class.java, WebApiContent::class.java), emptySet(), "body")

    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            .append("WebApi").append(')')
        }
    }

    /**
     * Unknown keys are skipped. For {"title":"A","leadParagraph":"B","body":[]} the result has an
     * empty body list, which is allowed, whereas omitting body altogether throws missingProperty.
     */
    override fun fromJson(reader: JsonReader): WebApi {
        var title: String? = null
        var leadParagraph: String? = null
        var body: List<WebApiContent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> leadParagraph = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadParagraph", "leadParagraph", reader)
                2 -> body = listOfWebApiContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebApi(title = title ?: throw Util.missingProperty("title", "title", reader), leadParagraph = leadParagraph ?: throw Util.missingProperty("leadParagraph", "leadParagraph", reader), body = body ?: throw Util.missingProperty("body", "body", reader))
    }

    /**
     * Writes title, leadParagraph and body in that fixed order.
     */
    override fun toJson(writer: JsonWriter, api: WebApi?) {
        if (api == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, api.title)
        writer.name("leadParagraph")
        stringAdapter.toJson(writer, api.leadParagraph)
        writer.name("body")
        listOfWebApiContentAdapter.toJson(writer, api.body)
        writer.endObject()
    }
}
