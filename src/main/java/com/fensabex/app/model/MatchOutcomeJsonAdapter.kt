/*
 * Converts a MatchOutcome to and from a JSON object with the keys outcome, result_type and winner.
 * Every property is optional, so fromJson never fails on a missing or null key; the two strings
 * share one adapter, and toJson writes all three keys in the same order as options.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MatchOutcomeJsonAdapter(moshi: Moshi) : JsonAdapter<MatchOutcome>() {
  private val options: JsonReader.Options = JsonReader.Options.of("outcome", "result_type", "winner")
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "outcome")
  private val nullableTeamAdapter: JsonAdapter<Team> = moshi.adapter<Team>(Team::class.java, emptySet(),
      "winner")

  override fun toString(): String = "GeneratedJsonAdapter(MatchOutcome)"

  override fun fromJson(reader: JsonReader): MatchOutcome {
    var outcome: String? = null
    var resultType: String? = null
    var winner: Team? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the order of names in options; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          outcome = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          resultType = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          winner = nullableTeamAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields an outcome with all three properties null.
    return MatchOutcome(
        outcome = outcome,
        resultType = resultType,
        winner = winner
    )
  }

  override fun toJson(writer: JsonWriter, value_: MatchOutcome?) {
    // Only the nullSafe() wrapper of this adapter can write a null outcome.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("outcome")
    nullableStringAdapter.toJson(writer, value_.outcome)
    writer.name("result_type")
    nullableStringAdapter.toJson(writer, value_.resultType)
    writer.name("winner")
    nullableTeamAdapter.toJson(writer, value_.winner)
    writer.endObject()
  }
}
