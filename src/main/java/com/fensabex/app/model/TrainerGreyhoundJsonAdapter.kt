/*
 * Converts TrainerGreyhound to and from JSON with Moshi for three keys: two references decoded by
 * one shared UnsafeModelReference adapter, and a nullable name. fromJson reads into locals and
 * constructs the object at the end, so any field may be missing or null without error. toJson
 * writes all three keys in the same order as the options table.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@Suppress("unused")
class TrainerGreyhoundJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TrainerGreyhound>() {
    /**
     * Positions 0 to 2 correspond to the branches in fromJson.
     */
    private val options: Options = Options.of(
            "business_reference",
            "person_reference",
            "name")

    /**
     * One adapter serves both business_reference and person_reference.
     */
    private val nullableUnsafeModelReferenceAdapter: JsonAdapter<UnsafeModelReference?> = moshi
            .adapter(UnsafeModelReference::class.java, emptySet(),
                    "businessReference")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TrainerGreyhound").append(')')
    }

    /**
     * Missing keys stay null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TrainerGreyhound {
        var businessReference: UnsafeModelReference? = null
        var personReference: UnsafeModelReference? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> businessReference = nullableUnsafeModelReferenceAdapter.fromJson(reader)
                1 -> personReference = nullableUnsafeModelReferenceAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped name first, then value, so parsing continues
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrainerGreyhound(
                businessReference = businessReference,
                personReference = personReference,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: TrainerGreyhound?) {
        // A null TrainerGreyhound is refused; writing one requires wrapping the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_reference")
        nullableUnsafeModelReferenceAdapter.toJson(writer, value.businessReference)
        writer.name("person_reference")
        nullableUnsafeModelReferenceAdapter.toJson(writer, value.personReference)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
