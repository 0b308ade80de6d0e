/*
 * Reads and writes MostFollowedHorse JSON, where the form field travels under the formwatch key.
 * fromJson gathers the four fields in a loop, skips unknown keys and builds the object only after
 * endObject, rejecting a missing or null horse or trainer. toJson emits all four keys in a fixed
 * order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MostFollowedHorseJsonAdapter(moshi: Moshi) : JsonAdapter<MostFollowedHorse>() {

    /**
     * These positions are the indexes matched in fromJson's when, so reordering the keys changes
     * which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formwatch", "horse", "silk_filename", "trainer")

    /**
     * One nullable string adapter serves both formwatch and silk_filename.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "form")

    private val horseAdapter: JsonAdapter<Horse> = moshi.adapter(Horse::class.java, emptySet(), "horse")

    private val trainerAdapter: JsonAdapter<Trainer> = moshi.adapter(Trainer::class.java, emptySet(), "trainer")

    override fun toString(): String = "GeneratedJsonAdapter(MostFollowedHorse)"

    override fun fromJson(reader: JsonReader): MostFollowedHorse {
        reader.beginObject()
        var form: String? = null
        var horse: Horse? = null
        var silkFilename: String? = null
        var trainer: Trainer? = null
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> form = nullableStringAdapter.fromJson(reader)
                // A null value here throws unexpectedNull, while a key that never appears is
                // caught by missingProperty when the object is built.
                1 -> horse = horseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horse", "horse", reader)
                2 -> silkFilename = nullableStringAdapter.fromJson(reader)
                3 -> trainer = trainerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trainer", "trainer", reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return MostFollowedHorse(
            form = form,
            horse = horse ?: throw Util.missingProperty("horse", "horse", reader),
            silkFilename = silkFilename,
            trainer = trainer ?: throw Util.missingProperty("trainer", "trainer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, horse_: MostFollowedHorse?) {
        // Only a null top-level value throws; null form and silk filename values are handed to the
        // string adapter as they are.
        if (horse_ == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formwatch")
        nullableStringAdapter.toJson(writer, horse_.form)
        writer.name("horse")
        horseAdapter.toJson(writer, horse_.horse)
        writer.name("silk_filename")
        nullableStringAdapter.toJson(writer, horse_.silkFilename)
        writer.name("trainer")
        trainerAdapter.toJson(writer, horse_.trainer)
        writer.endObject()
    }
}
