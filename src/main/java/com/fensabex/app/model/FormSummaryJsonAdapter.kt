/*
 * Reads and writes FormSummary as a JSON object holding only "display_text". Unlike adapters for
 * required fields, both a missing key and an explicit null leave displayText null, so parsing
 * never fails on that field. Unknown keys are skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FormSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FormSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display_text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayText")

    override fun fromJson(reader: JsonReader): FormSummary {
        reader.beginObject()
        var displayText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made here, and if the key appears twice, the last value wins.
                0 -> displayText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormSummary(displayText = displayText)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FormSummary?,
    ) {
        // Only the FormSummary itself must be non-null; use nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_text")
        // A null display text goes to the nullable adapter instead of being rejected.
        nullableStringAdapter.toJson(writer, value_.displayText)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("FormSummary").append(')')
        }
}
