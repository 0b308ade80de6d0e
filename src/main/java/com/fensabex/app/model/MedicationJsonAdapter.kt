/*
 * Reads and writes Medication as a JSON object whose only recognised key is short_name, delegating
 * the string value to the String adapter looked up once from Moshi in the constructor. Other keys
 * are skipped together with their values, while a null value or an absent key raises an error, so
 * every returned Medication has a name.
 */
package com.fensabex.app.model

class MedicationJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Medication>() {
    private val options: com.squareup.moshi.JsonReader.Options
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String>

    init {
        val names = arrayOf("short_name")
        this.options = com.squareup.moshi.JsonReader.Options.of(*names)
        val emptySet = kotlin.collections.emptySet<Annotation>()
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "shortName")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Medication {
        reader.beginObject()
        var shortName: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for short_name and -1 for everything else; for
            // {"short_name":"X","dose":2} the dose pair is skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shortName = this.stringAdapter.fromJson(reader)
                    if (shortName == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("shortName", "short_name", reader)
                    }
                }
            }
        }
        reader.endObject()

        return Medication(
            shortName = shortName ?: throw com.squareup.moshi.internal.Util.missingProperty("shortName", "short_name",
            reader))

    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Medication?) {
        // Null is refused rather than written as JSON null; callers needing nullable output must
        // wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("short_name")
        this.stringAdapter.toJson(writer, value.shortName)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("Medication").append(')')
        return sb.toString()
    }
}
