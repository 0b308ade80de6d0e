/*
 * Converts CmsNewsArticle to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key by index against a fixed options list and skips unknown keys. It builds the
 * article only after the object closes. toJson writes both keys in a fixed order through one
 * shared String adapter.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CmsNewsArticleJsonAdapter(moshi: Moshi) : JsonAdapter<CmsNewsArticle>() {
    /**
     * Positions here are the indices selectName returns, so 0 must stay long_headline and 1 title
     * to match the when branches below.
     */
    private val options = JsonReader.Options.of("long_headline", "title")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "headline")

    override fun fromJson(reader: JsonReader): CmsNewsArticle? {
        var headline: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and the error names both the Kotlin
                // property and the JSON key; a repeated key just overwrites the earlier value.
                0 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "headline",
                    "long_headline",
                    reader,
                )
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would be left
                    // mid-pair for the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object is reported here as missingProperty, so an article is never
        // built with a null field.
        return CmsNewsArticle(
            headline = headline ?: throw Util.missingProperty(
                "headline",
                "long_headline",
                reader,
            ),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: CmsNewsArticle?) {
        // Null input is refused instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("long_headline")
        stringAdapter.toJson(writer, value.headline)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CmsNewsArticle").append(')')
    }
}
