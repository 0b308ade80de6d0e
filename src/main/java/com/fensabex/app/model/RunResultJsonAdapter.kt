/*
 * Converts RunResult to and from a JSON object with the keys horse_summary and horse_entry,
 * delegating each value to a Horse or Result adapter from the Moshi instance. Neither field is
 * checked for null, so an absent key simply leaves its field null, and unknown keys are skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RunResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RunResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("horse_summary", "horse_entry")

  private val horseAdapter: JsonAdapter<Horse> = moshi.adapter(Horse::class.java, emptySet(),
      "horse")

  private val resultAdapter: JsonAdapter<Result> = moshi.adapter(Result::class.java, emptySet(),
      "result")

  /**
   * A capacity of 31 is the exact length of GeneratedJsonAdapter(RunResult).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RunResult").append(')')
  }

  /**
   * If a key appears twice, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): RunResult {
    var horse: Horse? = null
    var result: Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> horse = horseAdapter.fromJson(reader)
        1 -> result = resultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RunResult(
        horse = horse,
        result = result
    )
  }

  /**
   * A null RunResult is refused; both names are always written, horse_summary first and then
   * horse_entry.
   */
  override fun toJson(writer: JsonWriter, value_: RunResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("horse_summary")
    horseAdapter.toJson(writer, value_.horse)
    writer.name("horse_entry")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
