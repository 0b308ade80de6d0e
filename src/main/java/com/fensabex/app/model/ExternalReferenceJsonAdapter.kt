/*
 * Converts the JSON object with keys ref and value into an ExternalReference and back. A single
 * String delegate from Moshi serves both fields. Both keys are required and non-null, so fromJson
 * throws on an explicit null as soon as it is read and on a missing key once the object has been
 * consumed; unknown keys are skipped.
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
class ExternalReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalReference>() {

    /**
     * Index 0 is ref and 1 is value in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ref",
            "value")

    /**
     * Shared by both fields; it returns null for a JSON null even though its type is non-null,
     * hence the checks after each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ref")

    override fun fromJson(reader: JsonReader): ExternalReference {
        var ref: String? = null
        // The local carries a trailing underscore; the property name reported in errors for it is
        // value__, while the JSON key is value.
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ref = stringAdapter.fromJson(reader)
                    if (ref == null) {
                        throw Util.unexpectedNull("ref", "ref", reader)
                    }
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__",
                                "value", reader)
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
        // If both keys are missing, ref is reported because it is evaluated first.
        return ExternalReference(
                ref = ref ?: throw Util.missingProperty("ref", "ref", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, externalReference: ExternalReference?) {
        // A null ExternalReference cannot be written as JSON null unless the adapter is wrapped
        // with nullSafe().
        if (externalReference == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ref")
        this.stringAdapter.toJson(writer, externalReference.ref)
        writer.name("value")
        this.stringAdapter.toJson(writer, externalReference.value)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 prefix characters, 17 for ExternalReference and 1 for the parenthesis give 39.
        return buildString(capacity = 39) {
            append("GeneratedJsonAdapter(")
            append("ExternalReference")
            append(')')
        }

    }
}
