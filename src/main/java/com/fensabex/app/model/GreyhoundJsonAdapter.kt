/*
 * Converts a Greyhound to and from a JSON object with snake_case keys, using field adapters that
 * are fetched once from the Moshi instance passed to the constructor and reused on every call.
 * fromJson matches each key against a fixed option table and stores the values in local variables.
 * It builds the Greyhound only after the whole object has been read, so key order in the input
 * does not matter. toJson writes all thirteen keys in a fixed order through the same adapters, and
 * its key names must stay identical to the option table for the output to read back.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GreyhoundJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Greyhound>() {
    /**
     * Option indexes 0 to 12 follow this exact order and are matched by position in the when of
     * fromJson, so inserting or reordering a name here needs the same change there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "greyhound_reference", "name", "colour", "age", "birth_date", "sex", "dam",
            "sire", "damsire", "trainer", "owner", "formsummary", "previous_results",
        )

    private val modelReferenceAdapter: JsonAdapter<ModelReference> =
        moshi.adapter(ModelReference::class.java, emptySet(), "greyhoundReference")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared by colour, birth_date and sex.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "colour")
    /**
     * javaObjectType asks for the boxed Integer type, which matches the nullable Int? field
     * instead of a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "age")
    private val nullableLineageAdapter: JsonAdapter<Lineage?> =
        moshi.adapter(Lineage::class.java, emptySet(), "dam")
    private val nullableTrainerAdapter: JsonAdapter<Trainer?> =
        moshi.adapter(Trainer::class.java, emptySet(), "trainer")
    private val nullableOwnerAdapter: JsonAdapter<Owner?> =
        moshi.adapter(Owner::class.java, emptySet(), "owner")
    private val nullableFormSummaryAdapter: JsonAdapter<FormSummary?> =
        moshi.adapter(FormSummary::class.java, emptySet(), "formSummary")
    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "previousResults")

    override fun fromJson(reader: JsonReader): Greyhound {
        reader.beginObject()
        // Every field starts as null so fromJson can tell, after the loop, which required keys
        // never appeared.
        var greyhoundReference: ModelReference? = null
        var name: String? = null
        var colour: String? = null
        var age: Int? = null
        var birthDate: String? = null
        var sex: String? = null
        var dam: Lineage? = null
        var sire: Lineage? = null
        var damsire: Lineage? = null
        var trainer: Trainer? = null
        var owner: Owner? = null
        var formSummary: FormSummary? = null
        var previousResults: List<Result>? = null

        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for an unknown key. If a
            // key is repeated in the input, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // A greyhound_reference that is present but null fails here with unexpectedNull,
                // while an absent one fails after the loop with missingProperty.
                0 ->
                    greyhoundReference =
                        modelReferenceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "greyhoundReference", "greyhound_reference", reader,
                            )

                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name", "name", reader,
                            )

                // Optional keys accept either absence or JSON null, and both leave the field null.
                2 -> colour = nullableStringAdapter.fromJson(reader)
                3 -> age = nullableIntAdapter.fromJson(reader)
                4 -> birthDate = nullableStringAdapter.fromJson(reader)
                5 -> sex = nullableStringAdapter.fromJson(reader)
                6 -> dam = nullableLineageAdapter.fromJson(reader)
                7 -> sire = nullableLineageAdapter.fromJson(reader)
                8 -> damsire = nullableLineageAdapter.fromJson(reader)
                9 -> trainer = nullableTrainerAdapter.fromJson(reader)
                10 -> owner = nullableOwnerAdapter.fromJson(reader)
                11 -> formSummary = nullableFormSummaryAdapter.fromJson(reader)
                12 -> previousResults = nullableListOfResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Only greyhoundReference and name are checked, so an object holding just those two keys
        // yields a Greyhound with the other eleven fields null.
        return Greyhound(
            greyhoundReference
                ?: throw Util.missingProperty(
                    "greyhoundReference", "greyhound_reference", reader,
                ),
            name
                ?: throw Util.missingProperty("name", "name", reader),
            colour, age, birthDate, sex, dam, sire, damsire,
            trainer, owner, formSummary, previousResults,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Greyhound?,
    ) {
        // A null value is rejected instead of being written as JSON null, and the message points
        // callers to nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in a fixed order no matter which values are null. Whether a pair with a
        // null value appears in the output depends on the writer's serializeNulls setting.
        writer.name("greyhound_reference")
        modelReferenceAdapter.toJson(writer, value.greyhoundReference)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("colour")
        nullableStringAdapter.toJson(writer, value.colour)
        writer.name("age")
        nullableIntAdapter.toJson(writer, value.age)
        writer.name("birth_date")
        nullableStringAdapter.toJson(writer, value.birthDate)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, value.sex)
        writer.name("dam")
        nullableLineageAdapter.toJson(writer, value.dam)
        writer.name("sire")
        nullableLineageAdapter.toJson(writer, value.sire)
        writer.name("damsire")
        nullableLineageAdapter.toJson(writer, value.damsire)
        writer.name("trainer")
        nullableTrainerAdapter.toJson(writer, value.trainer)
        writer.name("owner")
        nullableOwnerAdapter.toJson(writer, value.owner)
        // Written as lowercase formsummary to match option index 11, so a written object reads
        // back into formSummary.
        writer.name("formsummary")
        nullableFormSummaryAdapter.toJson(writer, value.formSummary)
        writer.name("previous_results")
        nullableListOfResultAdapter.toJson(writer, value.previousResults)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length of GeneratedJsonAdapter(Greyhound), which is 21 + 9 + 1
        // characters, so the builder never grows.
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("Greyhound").append(')')
            .toString()
    }
}
