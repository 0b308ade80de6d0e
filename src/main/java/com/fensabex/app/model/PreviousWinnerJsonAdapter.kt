/*
 * Maps PreviousWinner to and from a JSON object with five keys, using one Moshi adapter per
 * property type. fromJson routes each key by its index in options to the matching adapter,
 * overwrites on repeated keys and skips unknown ones. Required fields are checked only after
 * endObject, so an absent key fails once the whole object has been consumed. toJson writes the
 * five keys in declaration order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreviousWinnerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreviousWinner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("horse", "odds", "trainer",
      "jockey", "weight")

  private val horseAdapter: JsonAdapter<Horse> = moshi.adapter(Horse::class.java, emptySet(),
      "horse")

  /**
   * This is the same String lookup as stringAdapter, but the nullable type lets odds keep a JSON
   * null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "odds")

  private val trainerAdapter: JsonAdapter<Trainer> = moshi.adapter(Trainer::class.java, emptySet(),
      "trainer")

  private val jockeyAdapter: JsonAdapter<Jockey> = moshi.adapter(Jockey::class.java, emptySet(),
      "jockey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "weight")

  /**
   * 36 is the length of "GeneratedJsonAdapter(PreviousWinner)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PreviousWinner").append(')') }

  override fun fromJson(reader: JsonReader): PreviousWinner {
    var horse: Horse? = null
    var odds: String? = null
    var trainer: Trainer? = null
    var jockey: Jockey? = null
    var weight: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For an object holding an extra key "foo" and "odds": null, "foo" maps to -1 and is skipped
      // along with its value, and odds stays null.
      when (reader.selectName(options)) {
        0 -> horse = horseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horse", "horse",
            reader)
        1 -> odds = nullableStringAdapter.fromJson(reader)
        2 -> trainer = trainerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trainer",
            "trainer", reader)
        3 -> jockey = jockeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jockey", "jockey",
            reader)
        4 -> weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If odds is absent but the other four keys are present, this builds a winner with null odds;
    // if weight is absent, it throws missingProperty for weight.
    return PreviousWinner(
        horse = horse ?: throw Util.missingProperty("horse", "horse", reader),
        odds = odds,
        trainer = trainer ?: throw Util.missingProperty("trainer", "trainer", reader),
        jockey = jockey ?: throw Util.missingProperty("jockey", "jockey", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreviousWinner?) {
    // Callers who need null output must wrap the adapter with nullSafe(), which writes null before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("horse")
    horseAdapter.toJson(writer, value_.horse)
    writer.name("odds")
    nullableStringAdapter.toJson(writer, value_.odds)
    writer.name("trainer")
    trainerAdapter.toJson(writer, value_.trainer)
    writer.name("jockey")
    jockeyAdapter.toJson(writer, value_.jockey)
    writer.name("weight")
    stringAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}
