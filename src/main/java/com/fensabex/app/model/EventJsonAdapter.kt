/*
 * Converts between the JSON object for an Event and the Event class, reading the keys event_type,
 * comment, team and player and writing them back in that fixed order. Each field has its own
 * delegate adapter, fetched from the Moshi instance once at construction, and fromJson and toJson
 * pass values through these delegates. Only event_type is required; the other three may be absent
 * or null and then come through as null. Unknown keys are skipped, so extra fields in the payload
 * do not stop parsing.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The generated Moshi adapter for the top-level class.
 */
@Suppress("unused")
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order; reordering or inserting a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_type",
            "comment",
            "team", "player")

    /**
     * Although typed as nullable, a JSON null from this delegate is rejected in fromJson because
     * Event requires an event type.
     */
    private val eventTypeAdapter: JsonAdapter<EventType?> = moshi.adapter(EventType::class.java,
            emptySet(), "eventType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "comment")

    private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter(Team::class.java,
            emptySet(), "team")

    private val nullablePlayerAdapter: JsonAdapter<Player?> = moshi.adapter(Player::class.java,
            emptySet(), "player")

    override fun fromJson(reader: JsonReader): Event {
        var eventType: EventType? = null
        var comment: String? = null
        var team: Team? = null
        var player: Player? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again and the last value wins; -1 means the
            // name is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    eventType = eventTypeAdapter.fromJson(reader)
                    if (eventType == null) {
                        // Fires for an explicit "event_type": null, as opposed to the
                        // missingProperty error below, which covers the key never appearing.
                        throw Util.unexpectedNull("eventType",
                                "event_type", reader)
                    }
                }
                1 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    team = nullableTeamAdapter.fromJson(reader)
                }
                3 -> {
                    player = nullablePlayerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so a missing event_type is reported once the
        // whole object is consumed; the elvis throw turns the still-null local into that error.
        return Event(
                eventType = eventType ?: throw Util.missingProperty("eventType",
                        "event_type", reader),
                comment = comment,
                team = team,
                player = player)
    }

    override fun toJson(writer: JsonWriter, event: Event?) {
        // A null Event is refused rather than written as JSON null; callers that need null support
        // wrap this adapter with nullSafe().
        if (event == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("event_type")
        this.eventTypeAdapter.toJson(writer, event.eventType)
        writer.name("comment")
        this.nullableStringAdapter.toJson(writer, event.comment)
        writer.name("team")
        this.nullableTeamAdapter.toJson(writer, event.team)
        writer.name("player")
        this.nullablePlayerAdapter.toJson(writer, event.player)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity equals the result length: 21 characters for the prefix, 5 for Event and 1
        // for the parenthesis, giving 27.
        return buildString(capacity = 27) {
            append("GeneratedJsonAdapter(")
            append("Event")
            append(')')
        }

    }
}
