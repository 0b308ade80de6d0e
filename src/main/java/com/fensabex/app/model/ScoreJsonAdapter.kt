/*
 * Reads and writes Score as a JSON object with the keys score, home and away, all optional: a
 * missing key leaves its field null, and unknown keys are skipped. One String adapter and one
 * boxed Int adapter from the Moshi instance are shared across the fields.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Score>() {
  /**
   * Positions 0, 1 and 2 here select the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("score", "home", "away")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "score")

  /**
   * Reused for both home and away; the Integer type lets null stand for an absent number.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "home")

  /**
   * 27 is 21 characters for GeneratedJsonAdapter( plus 5 for Score and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Score").append(')')
  }

  /**
   * Duplicate keys are not rejected; the last value read for a key is kept.
   */
  override fun fromJson(reader: JsonReader): Score {
    var score: String? = null
    var home: Int? = null
    var away: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> score = stringAdapter.fromJson(reader)
        1 -> home = intAdapter.fromJson(reader)
        2 -> away = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Score(
        score = score,
        home = home,
        away = away
    )
  }

  /**
   * A null Score is refused; names are written in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: Score?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    stringAdapter.toJson(writer, value_.score)
    writer.name("home")
    intAdapter.toJson(writer, value_.home)
    writer.name("away")
    intAdapter.toJson(writer, value_.away)
    writer.endObject()
  }
}
