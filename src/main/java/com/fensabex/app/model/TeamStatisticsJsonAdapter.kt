/*
 * Converts TeamStatistics to and from JSON objects with Moshi, accepting keys in any order and
 * always writing all nine in a fixed order. fromJson matches each key against a prebuilt Options
 * table whose index order drives the branches of its when. Keys it does not know are skipped, and
 * keys that are absent leave their field null, so no field is required. toJson sends each value,
 * null or not, through a nullable delegate adapter. Whether a null key then appears in the output
 * depends on the writer's serializeNulls setting.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class TeamStatisticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamStatistics>() {
  /**
   * The position of each name is the index that selectName returns, so this list must stay in step
   * with branches 0 to 8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("possession",
      "shotsOnTarget", "shotsOffTarget", "corners", "foulsWon", "foulsConceded", "yellowCards",
      "redCards", "goalsScored")

  /**
   * javaObjectType gives the boxed Double so that the delegate adapter can carry null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "possession")

  /**
   * A single boxed Int adapter serves all eight integer fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "shotsOnTarget")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TeamStatistics").append(')') }

  override fun fromJson(reader: JsonReader): TeamStatistics {
    var possession: Double? = null
    var shotsOnTarget: Int? = null
    var shotsOffTarget: Int? = null
    var corners: Int? = null
    var foulsWon: Int? = null
    var foulsConceded: Int? = null
    var yellowCards: Int? = null
    var redCards: Int? = null
    var goalsScored: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> possession = nullableDoubleAdapter.fromJson(reader)
        1 -> shotsOnTarget = nullableIntAdapter.fromJson(reader)
        2 -> shotsOffTarget = nullableIntAdapter.fromJson(reader)
        3 -> corners = nullableIntAdapter.fromJson(reader)
        4 -> foulsWon = nullableIntAdapter.fromJson(reader)
        5 -> foulsConceded = nullableIntAdapter.fromJson(reader)
        6 -> yellowCards = nullableIntAdapter.fromJson(reader)
        7 -> redCards = nullableIntAdapter.fromJson(reader)
        8 -> goalsScored = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the
          // reader is left at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked for presence, so an empty object {} yields an instance whose fields are
    // all null.
    return TeamStatistics(
        possession = possession,
        shotsOnTarget = shotsOnTarget,
        shotsOffTarget = shotsOffTarget,
        corners = corners,
        foulsWon = foulsWon,
        foulsConceded = foulsConceded,
        yellowCards = yellowCards,
        redCards = redCards,
        goalsScored = goalsScored,
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamStatistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys come out in constructor order, whatever order they were read in.
    writer.beginObject()
    writer.name("possession")
    nullableDoubleAdapter.toJson(writer, value_.possession)
    writer.name("shotsOnTarget")
    nullableIntAdapter.toJson(writer, value_.shotsOnTarget)
    writer.name("shotsOffTarget")
    nullableIntAdapter.toJson(writer, value_.shotsOffTarget)
    writer.name("corners")
    nullableIntAdapter.toJson(writer, value_.corners)
    writer.name("foulsWon")
    nullableIntAdapter.toJson(writer, value_.foulsWon)
    writer.name("foulsConceded")
    nullableIntAdapter.toJson(writer, value_.foulsConceded)
    writer.name("yellowCards")
    nullableIntAdapter.toJson(writer, value_.yellowCards)
    writer.name("redCards")
    nullableIntAdapter.toJson(writer, value_.redCards)
    writer.name("goalsScored")
    nullableIntAdapter.toJson(writer, value_.goalsScored)
    writer.endObject()
  }
}
