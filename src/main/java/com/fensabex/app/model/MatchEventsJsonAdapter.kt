/*
 * Converts MatchEvents to and from JSON with Moshi. The list is delegated to a List<MatchEvent>
 * adapter that Moshi builds from the element type, which in turn uses the MatchEvent adapter.
 * fromJson requires match_event and lets last_modified_date be absent or null; toJson names both
 * keys every time.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class MatchEventsJsonAdapter(moshi: Moshi) : JsonAdapter<MatchEvents>() {
    private val options: JsonReader.Options = JsonReader.Options.of("match_event", "last_modified_date")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java would lose
     * to erasure.
     */
    private val listOfMatchEventAdapter: JsonAdapter<List<MatchEvent>> = moshi.adapter(Types.newParameterizedType(List::class.java, MatchEvent::class.java), emptySet(), "matchEventList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastModifiedDate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MatchEvents? {
        var matchEventList: List<MatchEvent>? = null
        var lastModifiedDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for match_event fails here; an absent key fails after the loop
                // through missingProperty.
                0 -> matchEventList = listOfMatchEventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("matchEventList", "match_event", reader)
                1 -> lastModifiedDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed and dropped rather than causing an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatchEvents(
                matchEventList =  matchEventList
                        ?: throw Util.missingProperty("matchEventList", "match_event", reader),
                lastModifiedDate = lastModifiedDate)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MatchEvents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("match_event")
        listOfMatchEventAdapter.toJson(writer, value_.matchEventList)
        writer.name("last_modified_date")
        nullableStringAdapter.toJson(writer, value_.lastModifiedDate)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 is 21 characters of prefix, 11 for MatchEvents and 1 for the closing
        // parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("MatchEvents").append(')')
                .toString()
    }
}
