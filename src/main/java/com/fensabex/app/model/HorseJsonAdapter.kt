/*
 * Converts Horse objects to and from JSON objects whose keys are snake_case or lowercase forms of
 * the property names. Nested types such as ModelReference, Lineage, Trainer, FormSummary and lists
 * of Result are handed to adapters that moshi supplies once, in the constructor. fromJson buffers
 * each value in a local variable while it scans the keys, and builds the Horse only after
 * endObject. toJson writes the same keys back in a fixed order. Only name is required, and every
 * other property may be missing or null.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HorseJsonAdapter(moshi: Moshi) : JsonAdapter<Horse>() {
    /**
     * Key order sets the index that selectName returns, so each branch in fromJson depends on its
     * position here; for example "age" is index 4 and "future_entries" is index 14. Inserting or
     * reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("horse_reference", "name", "colour", "last_ran_days", "age", "foaled", "sex", "dam", "sire", "damsire", "trainer", "owner", "formsummary", "previous_results", "future_entries")

    /**
     * Each delegate adapter is looked up from moshi once, when this adapter is built. The last
     * argument names a property for Moshi's error messages, so one adapter can still serve several
     * properties of the same type.
     */
    private val nullableModelReferenceAdapter: JsonAdapter<ModelReference?> =
            moshi.adapter(ModelReference::class.java, emptySet(), "horseReference")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "colour")

    /**
     * The boxed Int type lets JSON null read as null. This adapter is shared by lastRanDays and
     * age.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "lastRanDays")

    private val nullableSexAdapter: JsonAdapter<Sex?> =
            moshi.adapter(Sex::class.java, emptySet(), "sex")

    private val nullableLineageAdapter: JsonAdapter<Lineage?> =
            moshi.adapter(Lineage::class.java, emptySet(), "dam")

    private val nullableTrainerAdapter: JsonAdapter<Trainer?> =
            moshi.adapter(Trainer::class.java, emptySet(), "trainer")

    private val nullableFormSummaryAdapter: JsonAdapter<FormSummary?> =
            moshi.adapter(FormSummary::class.java, emptySet(), "formSummary")

    /**
     * Building List<Result> as a parameterized type sends each element through Result's adapter.
     * This adapter is reused for both previous_results and future_entries.
     */
    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "previousResults")

    override fun fromJson(reader: JsonReader): Horse {
        // Every property starts as null, so a key that is absent from the object stays null. For
        // name, that null is caught only after the loop.
        var horseReference: ModelReference? = null
        var name: String? = null
        var colour: String? = null
        var lastRanDays: Int? = null
        var age: Int? = null
        var foaled: String? = null
        var sex: Sex? = null
        var dam: Lineage? = null
        var sire: Lineage? = null
        var damsire: Lineage? = null
        var trainer: Trainer? = null
        var owner: String? = null
        var formSummary: FormSummary? = null
        var previousResults: List<Result>? = null
        var futureEntries: List<Result>? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> horseReference = nullableModelReferenceAdapter.fromJson(reader)
                // An explicit JSON null for name fails at once, unlike every other key here, which
                // accepts null.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> colour = nullableStringAdapter.fromJson(reader)
                3 -> lastRanDays = nullableIntAdapter.fromJson(reader)
                4 -> age = nullableIntAdapter.fromJson(reader)
                5 -> foaled = nullableStringAdapter.fromJson(reader)
                6 -> sex = nullableSexAdapter.fromJson(reader)
                7 -> dam = nullableLineageAdapter.fromJson(reader)
                8 -> sire = nullableLineageAdapter.fromJson(reader)
                9 -> damsire = nullableLineageAdapter.fromJson(reader)
                10 -> trainer = nullableTrainerAdapter.fromJson(reader)
                11 -> owner = nullableStringAdapter.fromJson(reader)
                12 -> formSummary = nullableFormSummaryAdapter.fromJson(reader)
                13 -> previousResults = nullableListOfResultAdapter.fromJson(reader)
                14 -> futureEntries = nullableListOfResultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // name is the only required property. If its key never appeared, missingProperty reports
        // it here, after the whole object has been consumed.
        return Horse(
                horseReference = horseReference,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                colour = colour,
                lastRanDays = lastRanDays,
                age = age,
                foaled = foaled,
                sex = sex,
                dam = dam,
                sire = sire,
                damsire = damsire,
                trainer = trainer,
                owner = owner,
                formSummary = formSummary,
                previousResults = previousResults,
                futureEntries = futureEntries)
    }

    /**
     * Writes all fifteen keys in options order, even when a value is null. Whether those nulls
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Horse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("horse_reference")
        nullableModelReferenceAdapter.toJson(writer, value.horseReference)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("colour")
        nullableStringAdapter.toJson(writer, value.colour)
        writer.name("last_ran_days")
        nullableIntAdapter.toJson(writer, value.lastRanDays)
        writer.name("age")
        nullableIntAdapter.toJson(writer, value.age)
        writer.name("foaled")
        nullableStringAdapter.toJson(writer, value.foaled)
        writer.name("sex")
        nullableSexAdapter.toJson(writer, value.sex)
        writer.name("dam")
        nullableLineageAdapter.toJson(writer, value.dam)
        writer.name("sire")
        nullableLineageAdapter.toJson(writer, value.sire)
        writer.name("damsire")
        nullableLineageAdapter.toJson(writer, value.damsire)
        writer.name("trainer")
        nullableTrainerAdapter.toJson(writer, value.trainer)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value.owner)
        writer.name("formsummary")
        nullableFormSummaryAdapter.toJson(writer, value.formSummary)
        writer.name("previous_results")
        nullableListOfResultAdapter.toJson(writer, value.previousResults)
        writer.name("future_entries")
        nullableListOfResultAdapter.toJson(writer, value.futureEntries)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length: 21 for "GeneratedJsonAdapter(", 5 for "Horse" and 1 for
     * ")".
     */
    override fun toString(): String = StringBuilder(27)
            .append("GeneratedJsonAdapter(").append("Horse").append(')')
            .toString()
}
