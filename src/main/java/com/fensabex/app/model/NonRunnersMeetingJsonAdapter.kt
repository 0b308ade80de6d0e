/*
 * Converts NonRunnersMeeting to and from a JSON object with "meeting_summary" and "races" keys.
 * Both field adapters come from the Moshi instance at construction and are reused on every call.
 * fromJson collects the fields into local nullables in whatever key order they arrive and builds
 * the model once the object closes. toJson writes the two keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NonRunnersMeetingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NonRunnersMeeting>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is meeting_summary and 1 is
     * races.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meeting_summary", "races")

    /**
     * The last argument is the property name Moshi uses when it reports errors from this adapter.
     */
    private val meetingSummaryAdapter: JsonAdapter<MeetingSummary> = moshi.adapter(MeetingSummary::class.java,
            emptySet(), "meetingSummary")

    private val listOfNonRunnersRaceAdapter: JsonAdapter<List<NonRunnersRace>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NonRunnersRace::class.java), emptySet(), "races")

    override fun fromJson(reader: JsonReader): NonRunnersMeeting {
        reader.beginObject()
        var meetingSummary: MeetingSummary? = null
        var races: List<NonRunnersRace>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once via unexpectedNull, which names both
                    // the Kotlin property and the JSON key.
                    meetingSummary =
                            meetingSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meetingSummary",
                                    "meeting_summary", reader)
                }
                1 -> {
                    races = listOfNonRunnersRaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("races", "races",
                            reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty throws; for
        // {"races": []} the meeting_summary check fails first.
        return NonRunnersMeeting(
                meetingSummary = meetingSummary ?: throw Util.missingProperty("meetingSummary",
                        "meeting_summary", reader),
                races = races ?: throw Util.missingProperty("races", "races", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NonRunnersMeeting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting_summary")
        meetingSummaryAdapter.toJson(writer, value_.meetingSummary)
        writer.name("races")
        listOfNonRunnersRaceAdapter.toJson(writer, value_.races)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NonRunnersMeeting").append(')')
    }
}
