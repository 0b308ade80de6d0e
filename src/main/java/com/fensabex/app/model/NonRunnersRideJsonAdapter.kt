/*
 * Reads and writes NonRunnersRide as a JSON object with a required "horse" and an optional
 * "cloth_number". Unlike the other fields in these adapters, cloth_number goes through a nullable
 * Int adapter with no null check. Both an absent key and an explicit null therefore produce a null
 * clothNumber.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NonRunnersRideJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NonRunnersRide>() {
    private val options: JsonReader.Options = JsonReader.Options.of("horse", "cloth_number")

    private val horseAdapter: JsonAdapter<Horse> = moshi.adapter(Horse::class.java,
            emptySet(), "horse")

    /**
     * Int::class.javaObjectType requests java.lang.Integer rather than the primitive int, so the
     * adapter can yield null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "clothNumber")

    override fun fromJson(reader: JsonReader): NonRunnersRide {
        reader.beginObject()
        var horse: Horse? = null
        var clothNumber: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    horse = horseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horse", "horse", reader)
                }
                1 -> {
                    clothNumber = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return NonRunnersRide(
                horse = horse ?: throw Util.missingProperty("horse", "horse", reader),
                clothNumber = clothNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: NonRunnersRide?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("horse")
        horseAdapter.toJson(writer, value_.horse)
        // A null clothNumber is still handed to the adapter; the writer's serializeNulls setting
        // decides whether the key is written with null or dropped.
        writer.name("cloth_number")
        nullableIntAdapter.toJson(writer, value_.clothNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NonRunnersRide").append(')')
    }
}
