/*
 * Reads and writes LeagueTables as a JSON object with a single "tables" array, handing the list
 * itself to a Moshi adapter for List<LeagueTable>. fromJson walks the object's keys, keeps the
 * "tables" value, skips every other key and then builds the data class. toJson writes that one
 * field back.
 */
package com.fensabex.app.model.footballTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LeagueTablesJsonAdapter(moshi: Moshi) : JsonAdapter<LeagueTables>() {
    /**
     * The key table is built once, so selectName returns 0 for "tables" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tables")
    private val listOfLeagueTableAdapter: JsonAdapter<List<LeagueTable>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    LeagueTable::class.java), setOf<Annotation>(), "tables")

    override fun fromJson(reader: JsonReader): LeagueTables {
        var tables: List<LeagueTable>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of being stored, so once this branch runs,
                // tables is not null. If the key appears twice, the later value wins.
                0 -> tables =
                        listOfLeagueTableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tables",
                                "tables", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "tables" key reaches this point with tables still null and throws a
        // missing-property error. For example, {} fails, while {"tables":[]} gives an empty list.
        return LeagueTables(
                tables = tables ?: throw Util.missingProperty("tables", "tables", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LeagueTables?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tables")
        listOfLeagueTableAdapter.toJson(writer, value.tables)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("LeagueTables")
        append(')')
    }
}
