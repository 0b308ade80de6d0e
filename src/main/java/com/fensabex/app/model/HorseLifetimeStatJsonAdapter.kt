/*
 * Converts HorseLifetimeStat to and from a JSON object with four snake_case keys. One nullable Int
 * adapter handles ride_id, and one nullable String adapter is shared by the three counts. Every
 * property is optional: a missing key and a JSON null both leave it null, so absent data never
 * makes parsing fail, and unknown keys are skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HorseLifetimeStatJsonAdapter(moshi: Moshi) : JsonAdapter<HorseLifetimeStat>() {
    /**
     * selectName returns indexes 0 to 3, which map to rideId, runCount, winCount and placeCount in
     * that order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("ride_id", "run_count", "win_count", "place_count")

    /**
     * The boxed Int type lets JSON null read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rideId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "runCount")

    override fun fromJson(reader: JsonReader): HorseLifetimeStat {
        var rideId: Int? = null
        var runCount: String? = null
        var winCount: String? = null
        var placeCount: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rideId = nullableIntAdapter.fromJson(reader)
                1 -> runCount = nullableStringAdapter.fromJson(reader)
                2 -> winCount = nullableStringAdapter.fromJson(reader)
                3 -> placeCount = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because the arguments are named, listing winCount before runCount here does not affect
        // the constructor's own parameter order.
        return HorseLifetimeStat(
                rideId = rideId,
                winCount = winCount,
                placeCount = placeCount,
                runCount = runCount
        )
    }

    /**
     * Always writes all four keys in options order. Null members are written as null or dropped
     * according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: HorseLifetimeStat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_id")
        nullableIntAdapter.toJson(writer, value.rideId)
        writer.name("run_count")
        nullableStringAdapter.toJson(writer, value.runCount)
        writer.name("win_count")
        nullableStringAdapter.toJson(writer, value.winCount)
        writer.name("place_count")
        nullableStringAdapter.toJson(writer, value.placeCount)
        writer.endObject()
    }

    /**
     * 39 = 21 for the prefix, 17 for "HorseLifetimeStat" and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(39)
            .append("GeneratedJsonAdapter(").append("HorseLifetimeStat").append(')')
            .toString()
}
