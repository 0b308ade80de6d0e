/*
 * Converts a MatchForm to and from a JSON object keyed team_a and team_b. fromJson matches each
 * key against options, decodes both values with one shared TeamForm adapter and builds the form
 * only after the object closes; toJson writes the two keys back in that same order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchFormJsonAdapter(moshi: Moshi) : JsonAdapter<MatchForm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("team_a",
      "team_b")
  private val teamFormAdapter: JsonAdapter<TeamForm> =
      moshi.adapter<TeamForm>(TeamForm::class.java, emptySet(), "teamA")

  override fun toString(): String = "GeneratedJsonAdapter(MatchForm)"

  override fun fromJson(reader: JsonReader): MatchForm {
    var teamA: TeamForm? = null
    var teamB: TeamForm? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so 0 is team_a and 1 is team_b; a repeated
      // key overwrites the earlier value, and an explicit null throws at once.
      when (reader.selectName(options)) {
        0 -> {
          teamA = teamFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamA", "team_a", reader)
        }
        1 -> {
          teamB = teamFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamB", "team_b", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and fails with missingProperty.
    return MatchForm(
        teamA = teamA ?: throw Util.missingProperty("teamA", "team_a", reader),
        teamB = teamB ?: throw Util.missingProperty("teamB", "team_b", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MatchForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("team_a")
    teamFormAdapter.toJson(writer, value_.teamA)
    writer.name("team_b")
    teamFormAdapter.toJson(writer, value_.teamB)
    writer.endObject()
  }
}
