/*
 * Reads and writes a MatchBetting as a JSON object with the keys odds, name and bet_reference.
 * Every field is optional: fromJson leaves a value null when its key is absent or holds JSON null,
 * and it throws for no missing key. toJson writes all three keys in a fixed order, null values
 * included.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class MatchBettingJsonAdapter(moshi: Moshi) : JsonAdapter<MatchBetting>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("odds", "name", "bet_reference")

    /**
     * One adapter serves both odds and name, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "odds")

    private val nullableBetReferenceAdapter: JsonAdapter<BetReference?> =
        moshi.adapter(BetReference::class.java, emptySet(), "betReference")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MatchBetting {
        var odds: String? = null
        var name: String? = null
        var betReference: BetReference? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    odds = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    betReference = nullableBetReferenceAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name is not consumed by selectName, so skipName and skipValue
                    // drop that key and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatchBetting(
            odds = odds,
            name = name,
            betReference = betReference
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, betting: MatchBetting?) {
        // This adapter rejects a null MatchBetting, so writing a nullable value needs the wrapper
        // made by nullSafe().
        if (betting == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("odds")
        nullableStringAdapter.toJson(writer, betting.odds)
        writer.name("name")
        nullableStringAdapter.toJson(writer, betting.name)
        writer.name("bet_reference")
        nullableBetReferenceAdapter.toJson(writer, betting.betReference)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 8 + 26 equals the 34 characters of "GeneratedJsonAdapter(", "MatchBetting"
        // and the closing parenthesis.
        return StringBuilder(8 + 26).append("GeneratedJsonAdapter(")
            .append("MatchBetting").append(')').toString()
    }
}
