/*
 * Reads and writes TopRatedHorse objects as JSON through Moshi, mapping eight snake_case keys to
 * the model's constructor arguments in a fixed order. Each field is decoded by one of four
 * delegate adapters taken from the supplied Moshi once, at construction, so one string adapter and
 * one BetReference adapter each serve several keys. fromJson collects values into local variables
 * and builds the horse only after the whole object is read. toJson emits every key in the same
 * order as the options table.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@Suppress("unused")
class TopRatedHorseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopRatedHorse>() {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so reordering or
     * inserting a key must be mirrored there; for example "odds" is index 5.
     */
    private val options: Options = Options.of("horse_name",
            "horse_reference",
            "ride_reference",
            "market_reference",
            "favourite",
            "odds",
            "saddlecloth_number",
            "silk_filename")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "horseName")

    private val nullableModelReferenceAdapter: JsonAdapter<ModelReference?> =
            moshi.adapter(ModelReference::class.java, emptySet(), "horseReference")

    private val nullableBetReferenceAdapter: JsonAdapter<BetReference?> =
            moshi.adapter(BetReference::class.java, emptySet(), "rideReference")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can pass through instead of
     * requiring a primitive true or false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "favourite")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TopRatedHorse").append(')')
    }

    /**
     * Keys absent from the input leave their field null, and a key repeated in the object
     * overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): TopRatedHorse {
        var horseName: String? = null
        var horseReference: ModelReference? = null
        var rideReference: BetReference? = null
        var marketReference: BetReference? = null
        var favourite: Boolean? = null
        var odds: String? = null
        var saddleClothNumber: String? = null
        var silkFilename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> horseName = nullableStringAdapter.fromJson(reader)
                1 -> horseReference = nullableModelReferenceAdapter.fromJson(reader)
                2 -> rideReference = nullableBetReferenceAdapter.fromJson(reader)
                3 -> marketReference = nullableBetReferenceAdapter.fromJson(reader)
                4 -> favourite = nullableBooleanAdapter.fromJson(reader)
                5 -> odds = nullableStringAdapter.fromJson(reader)
                6 -> saddleClothNumber = nullableStringAdapter.fromJson(reader)
                7 -> silkFilename = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name needs both skips, first the name and then its value;
                    // otherwise the next selectName would land on the orphaned value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val horse = TopRatedHorse(horseName, horseReference, rideReference,
            marketReference, favourite, odds, saddleClothNumber, silkFilename)
        return horse
    }

    override fun toJson(writer: JsonWriter, value: TopRatedHorse?) {
        // A null horse is rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("horse_name")
        nullableStringAdapter.toJson(writer, value.horseName)
        writer.name("horse_reference")
        nullableModelReferenceAdapter.toJson(writer, value.horseReference)
        writer.name("ride_reference")
        nullableBetReferenceAdapter.toJson(writer, value.rideReference)
        writer.name("market_reference")
        nullableBetReferenceAdapter.toJson(writer, value.marketReference)
        writer.name("favourite")
        nullableBooleanAdapter.toJson(writer, value.favourite)
        writer.name("odds")
        nullableStringAdapter.toJson(writer, value.odds)
        writer.name("saddlecloth_number")
        nullableStringAdapter.toJson(writer, value.saddleClothNumber)
        writer.name("silk_filename")
        nullableStringAdapter.toJson(writer, value.silkFilename)
        writer.endObject()
    }
}
