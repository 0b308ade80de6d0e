/*
 * Converts MatchEvent to and from a JSON object with Moshi's streaming reader and writer. Each
 * property gets a delegate adapter, built once from the Moshi instance; the String and TeamScore
 * adapters each serve two properties. fromJson gathers values into local nullable variables while
 * walking the object, then checks the required ones and builds the data class. toJson names all
 * nine keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MatchEventJsonAdapter(moshi: Moshi) : JsonAdapter<MatchEvent>() {
    /**
     * The order of these names is the contract with the when in fromJson: selectName returns the
     * position of a matched name, for example 5 for "event", or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("match_event_reference", "date", "match_time",
        "match_period", "match", "event", "team_score_a", "team_score_b", "match_sequence")

    private val modelReferenceAdapter: JsonAdapter<ModelReference> =
            moshi.adapter(ModelReference::class.java, emptySet(), "matchEventReference")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "matchTime")

    private val nullableUnsafeModelReferenceAdapter: JsonAdapter<UnsafeModelReference?> =
            moshi.adapter(UnsafeModelReference::class.java, emptySet(), "matchPeriod")

    private val nullableMatchAdapter: JsonAdapter<Match?> =
            moshi.adapter(Match::class.java, emptySet(), "match")

    private val eventAdapter: JsonAdapter<Event> =
            moshi.adapter(Event::class.java, emptySet(), "event")

    /**
     * One adapter serves both team_score_a and team_score_b, since both properties have the
     * TeamScore type.
     */
    private val teamScoreAdapter: JsonAdapter<TeamScore> =
            moshi.adapter(TeamScore::class.java, emptySet(), "teamScoreA")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MatchEvent? {
        // Every slot starts null, so after the loop a null means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var matchEventReference: ModelReference? = null
        var date: String? = null
        var matchTime: String? = null
        var matchPeriod: UnsafeModelReference? = null
        var match: Match? = null
        var event: Event? = null
        var teamScoreA: TeamScore? = null
        var teamScoreB: TeamScore? = null
        var matchSequence: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For a required key, a JSON null that the delegate returns as null fails right
                // here with the reader's path, before the rest of the object is read.
                0 -> matchEventReference = modelReferenceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("matchEventReference", "match_event_reference", reader)
                1 -> date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                // Optional keys accept either a JSON null or absence, and both end up as null in
                // the model.
                2 -> matchTime = nullableStringAdapter.fromJson(reader)
                3 -> matchPeriod = nullableUnsafeModelReferenceAdapter.fromJson(reader)
                4 -> match = nullableMatchAdapter.fromJson(reader)
                5 -> event = eventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("event", "event", reader)
                6 -> teamScoreA = teamScoreAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamScoreA", "team_score_a", reader)
                7 -> teamScoreB = teamScoreAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamScoreB", "team_score_b", reader)
                8 -> matchSequence = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("matchSequence", "match_sequence", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, however deeply nested, so the reader
                    // lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws Util.missingProperty here, naming both the
        // Kotlin property and the JSON key; arguments are checked top to bottom, so an object
        // lacking only "event" fails on that argument.
        return MatchEvent(
                matchEventReference = matchEventReference ?: throw Util.missingProperty("matchEventReference", "match_event_reference", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                matchTime = matchTime,
                matchPeriod = matchPeriod,
                match = match,
                event = event ?: throw Util.missingProperty("event", "event", reader),
                teamScoreA = teamScoreA ?: throw Util.missingProperty("teamScoreA", "team_score_a", reader),
                teamScoreB = teamScoreB ?: throw Util.missingProperty("teamScoreB", "team_score_b", reader),
                matchSequence = matchSequence ?: throw Util.missingProperty("matchSequence", "match_sequence", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MatchEvent?) {
        // Only the whole value is checked here; null fields such as matchTime are passed on to
        // their delegates.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("match_event_reference")
        modelReferenceAdapter.toJson(writer, value_.matchEventReference)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        // Nullable keys are always named; whether a null value then appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("match_time")
        nullableStringAdapter.toJson(writer, value_.matchTime)
        writer.name("match_period")
        nullableUnsafeModelReferenceAdapter.toJson(writer, value_.matchPeriod)
        writer.name("match")
        nullableMatchAdapter.toJson(writer, value_.match)
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.name("team_score_a")
        teamScoreAdapter.toJson(writer, value_.teamScoreA)
        writer.name("team_score_b")
        teamScoreAdapter.toJson(writer, value_.teamScoreB)
        writer.name("match_sequence")
        stringAdapter.toJson(writer, value_.matchSequence)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 32 matches the finished text: 21 characters for the prefix, 10 for
        // MatchEvent and 1 for the closing parenthesis.
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("MatchEvent").append(')')
                .toString()
    }
}
