/*
 * Reads and writes a Lineup as a JSON object with the keys team, player and starter, and hands
 * each value to an adapter taken from the given Moshi. fromJson accepts the keys in any order and
 * ignores unknown ones. It throws if any of the three is null or absent. toJson writes the three
 * keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LineupJsonAdapter(moshi: Moshi) : JsonAdapter<Lineup>() {

    /**
     * selectName returns an index into this list, so branches 0, 1 and 2 in fromJson depend on
     * this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("team", "player", "starter")

    private val teamAdapter: JsonAdapter<Team?> =
        moshi.adapter(Team::class.java, emptySet(), "team")

    private val playerAdapter: JsonAdapter<Player?> =
        moshi.adapter(Player::class.java, emptySet(), "player")

    /**
     * The boxed Boolean type lets a JSON null come back as null, so the unexpectedNull check below
     * can report it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "starter")

    override fun fromJson(reader: JsonReader): Lineup {
        var team: Team? = null
        var player: Player? = null
        var starter: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    team = teamAdapter.fromJson(reader).apply {
                        if(this == null){
                            throw Util.unexpectedNull("team", "team", reader)
                        }
                    }
                }
                1 -> {
                    player = playerAdapter.fromJson(reader).apply {
                        if(this == null){
                            throw Util.unexpectedNull("player", "player", reader)
                        }
                    }
                }
                2 -> {
                    starter = booleanAdapter.fromJson(reader).apply {
                        if(this == null){
                            throw Util.unexpectedNull("starter", "starter", reader)
                        }
                    }
                }
                -1 -> {
                    // selectName does not consume a name that matches no option, so the name and
                    // its value are both skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are checked in the order team, player, starter, so only the first missing
        // one appears in the error; a repeated key keeps its last value.
        if(team == null){
            throw Util.missingProperty("team", "team", reader)
        } else if(player == null){
            throw Util.missingProperty("player", "player", reader)
        } else if(starter != null){
            return Lineup(
                team = team,
                player = player,
                starter = starter
            )
        } else {
            throw Util.missingProperty("starter", "starter", reader)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, lineup: Lineup?) {
        if(lineup == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("team")
        teamAdapter.toJson(writer, lineup.team)
        writer.name("player")
        playerAdapter.toJson(writer, lineup.player)
        writer.name("starter")
        booleanAdapter.toJson(writer, lineup.starter)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(8 + 20).append("GeneratedJsonAdapter(").append("Lineup").append(')').toString()
    }
}
