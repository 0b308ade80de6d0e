/*
 * Reads and writes TeamMatches as a JSON object with the keys team and matches, using Moshi. The
 * constructor asks Moshi for the delegate adapters once. fromJson walks the object's names,
 * matches each against options by index, and builds the instance only after the object closes.
 * toJson writes the two names in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class TeamMatchesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamMatches>() {
  /**
   * The order of these names sets the indices 0 and 1 that selectName returns in fromJson, so
   * reordering them swaps which adapter reads which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("team",
      "matches")

  private val teamAdapter: JsonAdapter<Team> = moshi.adapter<Team>(Team::class.java, emptySet(),
      "team")

  private val nullableListOfMatchAdapter: JsonAdapter<List<Match>?> =
      moshi.adapter<List<Match>?>(Types.newParameterizedType(List::class.java, Match::class.java),
      emptySet(), "matches")

  public override fun fromJson(reader: JsonReader): TeamMatches {
    var team: Team? = null
    var matches: List<Match>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> team = teamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("team", "team", reader)
        // A JSON null and an absent key both leave matches null. If the key repeats, the last
        // value wins.
        1 -> matches = nullableListOfMatchAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Team is checked only after the object closes. An explicit null fails earlier at its key,
    // while a missing key fails here.
    reader.endObject()
    return TeamMatches(
        team = team ?: throw Util.missingProperty("team", "team", reader),
        matches = matches
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamMatches?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("team")
    teamAdapter.toJson(writer, value_.team)
    writer.name("matches")
    nullableListOfMatchAdapter.toJson(writer, value_.matches)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TeamMatches").append(')')
  }
}
