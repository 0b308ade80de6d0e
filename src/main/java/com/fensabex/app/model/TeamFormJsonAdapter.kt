/*
 * Reads and writes TeamForm as a JSON object with the keys team and matches, handing each value to
 * an adapter obtained from Moshi. Both keys are required on read: a JSON null fails at once, while
 * an absent key fails after the object is closed. Unknown keys are skipped. toJson refuses a null
 * TeamForm and otherwise always writes both keys in the same order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TeamFormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamForm>() {

    private val options: JsonReader.Options = JsonReader.Options.of("team", "matches")

    private val teamAdapter: JsonAdapter<Team> = moshi.adapter<Team>(Team::class.java,
            emptySet(), "team")

    /**
     * Passing the parameterized List<Match> type gives back a list adapter that reads each array
     * element through the Match adapter.
     */
    private val listOfMatchAdapter: JsonAdapter<List<Match>> =
            moshi.adapter<List<Match>>(Types.newParameterizedType(List::class.java, Match::class.java),
                    emptySet(), "matches")

    override fun fromJson(reader: JsonReader): TeamForm {
        var team: Team? = null
        var matches: List<Match>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the team key appears more than once, the last value wins.
                0 -> team = teamAdapter.fromJson(reader) ?: throw unexpectedNull("team", "team",
                        reader)
                1 -> matches = listOfMatchAdapter.fromJson(reader) ?: throw unexpectedNull("matches",
                        "matches", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned, so extra
                    // fields in the input don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are checked only here, after the whole object has been read, so the error
        // for a missing key is reported once the object is closed.
        return TeamForm(
            team = team ?: throw missingProperty("team", "team", reader),
            matches = matches ?: throw missingProperty("matches", "matches", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamForm?) {
        // A JSON null can only be written by wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team")
        teamAdapter.toJson(writer, value.team)
        writer.name("matches")
        listOfMatchAdapter.toJson(writer, value.matches)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TeamForm)"
    }
}
