/*
 * Reads and writes Team as a JSON object. Only team_reference is required: a JSON null for it
 * fails at once, and an absent key fails once the object is closed. The three string fields share
 * one nullable String adapter, so a JSON null and a missing key both leave them null and can't be
 * told apart afterwards. toJson writes all four keys in the order of the options list.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TeamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Team>() {

    /**
     * The position of each key is the index matched in fromJson. teamAbrevName is the only key in
     * camelCase rather than snake_case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("team_reference", "name",
            "short_name", "teamAbrevName")

    private val modelReferenceAdapter: JsonAdapter<ModelReference> =
            moshi.adapter<ModelReference>(ModelReference::class.java, emptySet(), "teamReference")

    /**
     * One instance serves name, short_name and teamAbrevName, because all three are nullable
     * Strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): Team {
        var teamReference: ModelReference? = null
        var name: String? = null
        var shortName: String? = null
        var teamAbrevName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If team_reference appears more than once, the later value replaces the earlier
                // one.
                0 -> teamReference = modelReferenceAdapter.fromJson(reader) ?: throw unexpectedNull("teamReference",
                        "team_reference", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> shortName = nullableStringAdapter.fromJson(reader)
                3 -> teamAbrevName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so they don't stop the
                    // rest of the object from being read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Team is not a data class, so two Teams built from the same JSON are still different
        // objects for equals.
        return Team(
            teamReference = teamReference ?: throw missingProperty("teamReference", "team_reference",
                    reader),
            name = name,
            shortName = shortName,
            teamAbrevName = teamAbrevName
        )
    }

    override fun toJson(writer: JsonWriter, value: Team?) {
        // A null Team is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team_reference")
        modelReferenceAdapter.toJson(writer, value.teamReference)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value.shortName)
        writer.name("teamAbrevName")
        nullableStringAdapter.toJson(writer, value.teamAbrevName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Team)"
    }
}
