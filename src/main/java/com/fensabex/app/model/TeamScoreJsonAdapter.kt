/*
 * Reads and writes TeamScore as a JSON object keyed team, score, aggregate_score and
 * penalty_shootout_score, using Moshi. The constructor fetches delegate adapters for Team,
 * List<Score> and Int? from Moshi once, and they are reused across calls. fromJson collects values
 * into local nullables in any key order, then checks the required ones before constructing. toJson
 * writes the four names in the order listed.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class TeamScoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamScore>() {
  private val options: JsonReader.Options = JsonReader.Options.of("team", "score",
      "aggregate_score", "penalty_shootout_score")

  private val teamAdapter: JsonAdapter<Team> = moshi.adapter<Team>(Team::class.java, emptySet(),
      "team")

  private val listOfScoreAdapter: JsonAdapter<List<Score>> =
      moshi.adapter<List<Score>>(Types.newParameterizedType(List::class.java, Score::class.java),
      emptySet(), "score")

  /**
   * A single Int? adapter serves both aggregate_score and penalty_shootout_score.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "aggregateScore")

  public override fun fromJson(reader: JsonReader): TeamScore {
    var team: Team? = null
    var score: List<Score>? = null
    var aggregateScore: Int? = null
    var penaltyShootoutScore: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> team = teamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("team", "team", reader)
        // Score must be present and non-null. An empty JSON array is accepted and gives an empty
        // list.
        1 -> score = listOfScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
            "score", reader)

        2 -> aggregateScore = nullableIntAdapter.fromJson(reader)
        3 -> penaltyShootoutScore = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject, so a missing team or score is
    // reported once the whole object is read. An explicit null fails earlier, at its key.
    return TeamScore(
        team = team ?: throw Util.missingProperty("team", "team", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        aggregateScore = aggregateScore,
        penaltyShootoutScore = penaltyShootoutScore
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamScore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("team")
    teamAdapter.toJson(writer, value_.team)
    writer.name("score")
    listOfScoreAdapter.toJson(writer, value_.score)
    writer.name("aggregate_score")
    nullableIntAdapter.toJson(writer, value_.aggregateScore)
    writer.name("penalty_shootout_score")
    nullableIntAdapter.toJson(writer, value_.penaltyShootoutScore)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TeamScore").append(')')
  }
}
