/*
 * Converts NonRunnersRace to and from a JSON object with "race_summary" and "rides" keys. It uses
 * a RaceSummary adapter and a List<NonRunnersRide> adapter, each fetched from Moshi once. fromJson
 * accepts the keys in any order and ignores extra keys. Both keys must be present and non-null
 * before the race is built.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NonRunnersRaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NonRunnersRace>() {
    /**
     * The positions in this list are the numbers matched in fromJson; inserting a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("race_summary", "rides")

    private val raceSummaryAdapter: JsonAdapter<RaceSummary> = moshi.adapter(RaceSummary::class.java,
            emptySet(), "raceSummary")

    private val listOfNonRunnersRideAdapter: JsonAdapter<List<NonRunnersRide>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NonRunnersRide::class.java), emptySet(), "rides")

    override fun fromJson(reader: JsonReader): NonRunnersRace {
        reader.beginObject()
        var raceSummary: RaceSummary? = null
        var rides: List<NonRunnersRide>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its whole value consumed, or the next
                    // hasNext or selectName would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    raceSummary = raceSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceSummary",
                            "race_summary", reader)
                }
                1 -> {
                    rides = listOfNonRunnersRideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rides", "rides",
                            reader)
                }
            }
        }
        reader.endObject()
        return NonRunnersRace(
                raceSummary = raceSummary ?: throw Util.missingProperty("raceSummary", "race_summary", reader),
                rides = rides ?: throw Util.missingProperty("rides", "rides", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NonRunnersRace?) {
        // A null value is rejected here rather than written as JSON null; callers that need null
        // support wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("race_summary")
        raceSummaryAdapter.toJson(writer, value_.raceSummary)
        writer.name("rides")
        listOfNonRunnersRideAdapter.toJson(writer, value_.rides)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NonRunnersRace").append(')')
    }
}
