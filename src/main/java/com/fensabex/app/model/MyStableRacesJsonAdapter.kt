/*
 * Reads and writes MyStableRaces as a JSON object whose single "horse" key holds an array of
 * MatchedRace. Each element goes through a list adapter that is obtained from Moshi once, at
 * construction. fromJson walks the object key by key, skips unknown keys and builds the model only
 * after endObject, so a missing or null "horse" throws instead of yielding an empty list.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyStableRacesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyStableRaces>() {
    private val options: JsonReader.Options = JsonReader.Options.of("horse")

    private val listOfMatchedRaceAdapter: JsonAdapter<List<MatchedRace>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        MatchedRace::class.java), emptySet(), "horse")

    override fun fromJson(reader: JsonReader): MyStableRaces {
        reader.beginObject()
        var horse: List<MatchedRace>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; a repeated
            // "horse" key overwrites the earlier list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    horse = listOfMatchedRaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horse", "horse", reader)
                }
            }
        }
        reader.endObject()
        return MyStableRaces(
                horse = horse ?: throw Util.missingProperty("horse", "horse", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyStableRaces?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("horse")
        listOfMatchedRaceAdapter.toJson(writer, value_.horse)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MyStableRaces").append(')')
    }
}
