/*
 * Turns a JSON object with meeting_summary and races keys into a Meeting and back, delegating the
 * summary and the race list to adapters resolved once from Moshi. Parsing tolerates extra keys and
 * any key order but throws on a null value or a missing key. Writing always emits meeting_summary
 * before races and refuses a null Meeting.
 */
package com.fensabex.app.model

class MeetingJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Meeting>() {
    private val options: com.squareup.moshi.JsonReader.Options
    private val meetingSummaryAdapter: com.squareup.moshi.JsonAdapter<MeetingSummary>
    private val listOfRaceAdapter: com.squareup.moshi.JsonAdapter<List<Race>>

    init {
        var names = arrayOf("meeting_summary", "races")
        this.options = com.squareup.moshi.JsonReader.Options.of(*names)
        val emptySet = kotlin.collections.emptySet<Annotation>()
        this.meetingSummaryAdapter = moshi.adapter(com.fensabex.app.model.MeetingSummary::class.java, emptySet, "meetingSummary")
        // A parameterized List<Race> type is built because a List class token alone would lose the
        // element type; with it, Moshi can supply an adapter that parses each element as a Race.
        var type: java.lang.reflect.Type = com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, com.fensabex.app.model.Race::class.java)
        var emptySet2 = kotlin.collections.emptySet<Annotation>()
        this.listOfRaceAdapter = moshi.adapter(type, emptySet2, "races")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Meeting {
        reader.beginObject()
        var meetingSummary: MeetingSummary? = null
        var races: List<Race>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    meetingSummary = this.meetingSummaryAdapter.fromJson(reader)
                    if (meetingSummary == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("meetingSummary", "meeting_summary", reader)
                    }
                }
                1 -> {
                    // An empty JSON array passes this check and yields a Meeting with no races;
                    // only a JSON null is rejected.
                    races = this.listOfRaceAdapter.fromJson(reader)
                    if (races == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("races", "races", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Both checks run only after endObject, so an object with just meeting_summary fails here,
        // reporting races as missing.
        return Meeting(
            meetingSummary = meetingSummary ?: throw com.squareup.moshi.internal.Util.missingProperty("meetingSummary",
                "meeting_summary", reader),
            races = races ?: throw com.squareup.moshi.internal.Util.missingProperty("races", "races", reader)
        )

    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Meeting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting_summary")
        this.meetingSummaryAdapter.toJson(writer, value.meetingSummary)
        writer.name("races")
        this.listOfRaceAdapter.toJson(writer, value.races)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Meeting").append(')')
        return sb.toString()
    }
}
