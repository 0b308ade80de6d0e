/*
 * Converts Round to and from a JSON object with round_number and round_type keys. fromJson accepts
 * the keys in any order and skips unknown ones. Missing keys and JSON nulls leave a field null, so
 * no defaults constructor is needed. toJson writes both names and passes each field, null
 * included, to its nullable adapter.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Round>() {
  /**
   * selectName returns the index of a key in this list, which matches the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("round_number",
      "round_type")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "roundNumber")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "roundType")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Round").append(')') }

  override fun fromJson(reader: JsonReader): Round {
    reader.beginObject()
    var roundNumber: Int? = null
    var roundType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> roundNumber = nullableIntAdapter.fromJson(reader)
        1 -> roundType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Round(
        roundNumber = roundNumber,
        roundType = roundType
        )
  }

  override fun toJson(writer: JsonWriter, value_: Round?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("round_number")
    nullableIntAdapter.toJson(writer, value_.roundNumber)
    writer.name("round_type")
    nullableStringAdapter.toJson(writer, value_.roundType)
    writer.endObject()
  }
}
