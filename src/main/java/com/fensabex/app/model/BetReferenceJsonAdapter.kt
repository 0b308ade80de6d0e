/*
 * Converts BetReference to and from a JSON object with one key, external_reference, holding an
 * array. The array is handled by a list adapter that Moshi composes from the ExternalReference
 * element adapter, so each element is parsed by that adapter. fromJson skips other keys and
 * requires external_reference to be present and non-null. toJson throws on a null BetReference.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Deserialises [BetReference].
 */
class BetReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<BetReference>() {

    private val options = JsonReader.Options.of("external_reference")
    /**
     * newParameterizedType builds the List<ExternalReference> type so Moshi returns a collection
     * adapter. An empty JSON array gives an empty list, which is accepted.
     */
    private val listOfExternalReferenceAdapter = moshi.adapter<List<ExternalReference>>(
        Types.newParameterizedType(List::class.java, ExternalReference::class.java),
        emptySet(),
        "externalReference",
    )

    override fun toString(): String = "GeneratedJsonAdapter(BetReference)"

    override fun fromJson(reader: JsonReader): BetReference? {
        var externalReference: List<ExternalReference>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the array is rejected here, while an empty array passes.
                0 -> externalReference = listOfExternalReferenceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("externalReference", "external_reference", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return BetReference(
            externalReference = externalReference
                ?: throw Util.missingProperty("externalReference", "external_reference", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BetReference?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("external_reference"); listOfExternalReferenceAdapter.toJson(writer, value.externalReference)
        writer.endObject()
    }
}
