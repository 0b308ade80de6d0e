/*
 * Reads and writes a RanHorse as a JSON object with snake_case keys. The delegate adapters are
 * resolved once from the Moshi instance. fromJson matches each key against the options table,
 * holds values in nullable locals and builds the model after the object closes. toJson writes the
 * eight keys in a fixed order. Position, horse reference, odds and draw number may be null or
 * absent, while the other four are required.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style [JsonAdapter] for [RanHorse].
 */
class RanHorseJsonAdapter(moshi: Moshi) : JsonAdapter<RanHorse>() {

    /**
     * Key order here fixes the indices that selectName returns in fromJson: "odds" yields 3 and
     * "draw_number" yields 7. Adding or reordering a key must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "position",
        "horse_name",
        "horse_reference",
        "odds",
        "favourite",
        "saddlecloth_number",
        "silk_filename",
        "draw_number"
    )

    /**
     * The trailing string is the property name Moshi reports if resolving fails. Position and odds
     * share this adapter, just as horseName and silkFilename share the next one.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "position")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "horseName")
    private val nullableModelReferenceAdapter =
        moshi.adapter<ModelReference?>(ModelReference::class.java, emptySet(), "horseReference")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "favourite")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "saddleClothNumber")
    /**
     * The boxed Integer class lets drawNumber carry a JSON null in both directions.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "drawNumber")

    override fun fromJson(reader: JsonReader): RanHorse {
        // The locals start as null, so a null after the loop means the key never appeared. A
        // repeated key simply overwrites its earlier value.
        var position: String? = null
        var horseName: String? = null
        var horseReference: ModelReference? = null
        var odds: String? = null
        var favourite: Boolean? = null
        var saddleClothNumber: Int? = null
        var silkFilename: String? = null
        var drawNumber: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their value, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                0 -> position = nullableStringAdapter.fromJson(reader)
                // Required fields fail right here on an explicit JSON null, naming both the Kotlin
                // and the JSON property.
                1 -> horseName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horseName", "horse_name", reader)
                2 -> horseReference = nullableModelReferenceAdapter.fromJson(reader)
                3 -> odds = nullableStringAdapter.fromJson(reader)
                4 -> favourite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favourite", "favourite", reader)
                5 -> saddleClothNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saddleClothNumber", "saddlecloth_number", reader)
                6 -> silkFilename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("silkFilename", "silk_filename", reader)
                7 -> drawNumber = nullableIntAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A required key that is absent throws missingProperty, so an object lacking "favourite"
        // fails even when every other key is present.
        return RanHorse(
            position = position,
            horseName = horseName ?: throw Util.missingProperty("horseName", "horse_name", reader),
            horseReference = horseReference,
            odds = odds,
            isFavourite = favourite ?: throw Util.missingProperty("favourite", "favourite", reader),
            saddleClothNumber = saddleClothNumber ?: throw Util.missingProperty("saddleClothNumber", "saddlecloth_number", reader),
            silkFilename = silkFilename ?: throw Util.missingProperty("silkFilename", "silk_filename", reader),
            drawNumber = drawNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: RanHorse?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()

        writer.name("position"); nullableStringAdapter.toJson(writer, value_.position)
        writer.name("horse_name"); stringAdapter.toJson(writer, value_.horseName)
        writer.name("horse_reference"); nullableModelReferenceAdapter.toJson(writer, value_.horseReference)
        writer.name("odds"); nullableStringAdapter.toJson(writer, value_.odds)
        writer.name("favourite"); booleanAdapter.toJson(writer, value_.isFavourite)
        writer.name("saddlecloth_number"); intAdapter.toJson(writer, value_.saddleClothNumber)
        writer.name("silk_filename"); stringAdapter.toJson(writer, value_.silkFilename)
        writer.name("draw_number"); nullableIntAdapter.toJson(writer, value_.drawNumber)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RanHorse)"
}
