/*
 * Reads and writes a MatchBettingMarket as a JSON object with the keys live, market_suspended and
 * match_betting. The two flags are optional and become null when absent or null. match_betting
 * must be present and non-null, otherwise fromJson throws. The list is read and written through an
 * adapter for List<MatchBetting> that Moshi builds from the element type.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class MatchBettingMarketJsonAdapter(moshi: Moshi) : JsonAdapter<MatchBettingMarket>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("live", "market_suspended", "match_betting")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

    /**
     * Types.newParameterizedType keeps the element type MatchBetting, which Moshi needs to build
     * the list adapter; a plain List class would not say what the elements are.
     */
    private val listOfMatchBettingAdapter: JsonAdapter<List<MatchBetting>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MatchBetting::class.java),
            emptySet(),
            "matchBetting"
        )

    override fun fromJson(reader: JsonReader): MatchBettingMarket {
        var live: Boolean? = null
        var marketSuspended: Boolean? = null
        var matchBetting: List<MatchBetting>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    live = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    marketSuspended = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    matchBetting = listOfMatchBettingAdapter.fromJson(reader).also {
                        // An explicit null for match_betting fails here with unexpectedNull. An
                        // absent key is handled differently and is caught only after the object
                        // closes.
                        it ?: throw Util.unexpectedNull("matchBetting", "match_betting", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MatchBettingMarket(
            live = live,
            marketSuspended = marketSuspended,
            matchBetting = matchBetting
                ?: throw Util.missingProperty("matchBetting", "match_betting", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, market: MatchBettingMarket?) {
        if (market == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, market.live)
        writer.name("market_suspended")
        nullableBooleanAdapter.toJson(writer, market.marketSuspended)
        writer.name("match_betting")
        listOfMatchBettingAdapter.toJson(writer, market.matchBetting)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 8 + 32 equals the 40 characters of "GeneratedJsonAdapter(",
        // "MatchBettingMarket" and the closing parenthesis.
        return StringBuilder(8 + 32).append("GeneratedJsonAdapter(")
            .append("MatchBettingMarket").append(')').toString()
    }
}
