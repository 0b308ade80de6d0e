/*
 * Converts Trainer to and from JSON with Moshi, treating the two references as optional and the
 * name as mandatory. Parsing collects values into locals and builds the Trainer once the object
 * closes. A name that is explicitly null fails inside the loop, while an absent name fails at
 * construction. Writing always emits all three keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
class TrainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Trainer>() {
    private val options: Options = Options.of("business_reference",
            "person_reference",
            "name")

    private val nullableModelReferenceAdapter: JsonAdapter<ModelReference?> =
            moshi.adapter(ModelReference::class.java, emptySet(), "businessReference")

    /**
     * This adapter is typed as non-null String; any null it yields while parsing is caught by the
     * check in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Trainer").append(')')
    }

    /**
     * For example, {"name":"A"} gives a Trainer with both references null, {} throws a
     * missing-property error, and {"name":null} is rejected.
     */
    override fun fromJson(reader: JsonReader): Trainer {
        var businessReference: ModelReference? = null
        var personReference: ModelReference? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> businessReference = nullableModelReferenceAdapter.fromJson(reader)
                1 -> personReference = nullableModelReferenceAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown keys are skipped by name and then by value, so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Trainer(
                businessReference = businessReference,
                personReference = personReference,
                name = name ?: throw Util.missingProperty("name", "name",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Trainer?) {
        // Null input is rejected; wrap the adapter with nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_reference")
        nullableModelReferenceAdapter.toJson(writer, value.businessReference)
        writer.name("person_reference")
        nullableModelReferenceAdapter.toJson(writer, value.personReference)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
