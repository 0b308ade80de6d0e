/*
 * Converts RanGreyhound to and from JSON for Moshi. The constructor resolves one delegate adapter
 * per field type from the supplied Moshi instance. fromJson then streams the object's keys,
 * matches each against a fixed name table and hands its value to the matching delegate, collecting
 * results in local variables before building the model. toJson writes all seven keys in a fixed
 * order through the same delegates, so its output can be read back by fromJson.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RanGreyhoundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RanGreyhound>() {
    /**
     * The order of these names fixes the index selectName returns, so each branch in fromJson must
     * stay aligned with its position here; reordering one without the other would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "position",
        "greyhound_name",
        "greyhound_reference",
        "odds",
        "saddlecloth_number",
        "finish_distance",
        "draw_number"
    )
    /**
     * Shared by position, odds and finish_distance; the last argument only names the property for
     * Moshi's diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "position"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "greyhoundName"
    )
    private val nullableModelReferenceAdapter: JsonAdapter<ModelReference?>
            = moshi.adapter(ModelReference::class.java, emptySet(), "greyhoundReference")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "saddleClothNumber"
    )
    /**
     * javaObjectType asks for the boxed Integer type rather than the primitive int, which is why
     * this delegate is paired with the nullable draw_number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "drawNumber"
    )

    /**
     * Absent nullable keys leave their fields null, and a key that appears twice keeps its last
     * value because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): RanGreyhound {
        var position: String? = null
        var greyhoundName: String? = null
        var greyhoundReference : ModelReference? = null
        var odds: String? = null
        // Kept nullable so a missing saddlecloth_number can be told apart from a real value once
        // the loop ends.
        var saddleClothNumber: Int? = null
        var finishDistance: String? = null
        var drawNumber: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> position = nullableStringAdapter.fromJson(reader)
                1 -> {
                    greyhoundName = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once as
                    // unexpectedNull, while an absent key is only caught after the loop as
                    // missingProperty.
                    if (greyhoundName == null) {
                        throw Util.unexpectedNull(
                            "greyhoundName", "greyhound_name",
                            reader
                        )
                    }
                }
                2 -> greyhoundReference = nullableModelReferenceAdapter.fromJson(reader)
                3 -> odds = nullableStringAdapter.fromJson(reader)
                4 -> {
                    saddleClothNumber = intAdapter.fromJson(reader)
                    if (saddleClothNumber == null) {
                        throw Util.unexpectedNull(
                            "saddleClothNumber",
                            "saddlecloth_number",
                            reader
                        )
                    }
                }
                5 -> finishDistance = nullableStringAdapter.fromJson(reader)
                6 -> drawNumber = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the whole value,
                    // including nested objects or arrays, before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject because a required key may appear anywhere in the object;
        // for example {"saddlecloth_number": 3} with no greyhound_name throws here for
        // greyhoundName.
        if (greyhoundName == null) {
            throw Util.missingProperty(
                "greyhoundName", "greyhound_name",
                reader
            )
        }

        if (saddleClothNumber == null) {
            throw Util.missingProperty(
                "saddleClothNumber", "saddlecloth_number",
                reader
            )
        }

        // The checks above smart-cast both required locals to non-null, which lets them fill the
        // constructor's non-null parameters.
        return RanGreyhound(
            position = position,
            greyhoundName = greyhoundName,
            greyhoundReference = greyhoundReference,
            odds = odds,
            saddleClothNumber = saddleClothNumber,
            finishDistance = finishDistance,
            drawNumber = drawNumber
        )
    }

    /**
     * Nullable fields are passed to their nullable delegates even when null, so each of the seven
     * keys is named in every object written.
     */
    override fun toJson(writer: JsonWriter, greyhound: RanGreyhound?) {
        if (greyhound == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        nullableStringAdapter.toJson(writer, greyhound.position)
        writer.name("greyhound_name")
        stringAdapter.toJson(writer, greyhound.greyhoundName)
        writer.name("greyhound_reference")
        nullableModelReferenceAdapter.toJson(writer, greyhound.greyhoundReference)
        writer.name("odds")
        nullableStringAdapter.toJson(writer, greyhound.odds)
        writer.name("saddlecloth_number")
        intAdapter.toJson(writer, greyhound.saddleClothNumber)
        writer.name("finish_distance")
        nullableStringAdapter.toJson(writer, greyhound.finishDistance)
        writer.name("draw_number")
        nullableIntAdapter.toJson(writer, greyhound.drawNumber)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(RanGreyhound), the label shown when the adapter is printed or
     * logged.
     */
    override fun toString(): String {
        val builder = StringBuilder(34).append("GeneratedJsonAdapter(").append("RanGreyhound").append(')')
        return builder.toString()
    }
}
