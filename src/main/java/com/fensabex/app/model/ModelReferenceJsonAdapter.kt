/*
 * Reads and writes ModelReference JSON objects, mapping the id and external_reference keys onto
 * the data class fields. fromJson collects the fields in a loop over the object's names and builds
 * the instance once the object closes. toJson writes both keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModelReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<ModelReference>() {

    /**
     * The index returned by selectName follows this key order, so the when branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "external_reference")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableListOfExternalReferenceAdapter: JsonAdapter<List<ExternalReference>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ExternalReference::class.java),
        emptySet(), "externalReference")

    override fun toString(): String = "GeneratedJsonAdapter(ModelReference)"

    override fun fromJson(reader: JsonReader): ModelReference {
        reader.beginObject()
        var id: Int? = null
        var externalReference: List<ExternalReference>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails here, while an absent id fails later with
                // missingProperty. If a key repeats, the last value read is kept.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // external_reference may be null or missing, and either way the field stays null.
                1 -> externalReference = nullableListOfExternalReferenceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModelReference(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            externalReference = externalReference
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModelReference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("external_reference")
        nullableListOfExternalReferenceAdapter.toJson(writer, value_.externalReference)
        writer.endObject()
    }
}
