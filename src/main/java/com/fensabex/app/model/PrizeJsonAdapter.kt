/*
 * Reads and writes a Prize as a JSON object with "position" and "prize" keys. fromJson walks the
 * keys, matches each against the options table by index, and hands its value to the Int or
 * CurrencyString adapter taken from Moshi at construction. toJson writes the same two keys in
 * fixed order. Both fields are required, so a JSON null or an absent key makes fromJson throw.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PrizeJsonAdapter(moshi: Moshi) : JsonAdapter<Prize>() {
  /**
   * The order of names matters: selectName returns 0 for "position" and 1 for "prize", and the
   * branches below rely on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "prize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "position")

  private val currencyStringAdapter: JsonAdapter<CurrencyString> =
      moshi.adapter(CurrencyString::class.java, emptySet(), "prize")

  override fun fromJson(reader: JsonReader): Prize {
    var position: Int? = null
    var prize: CurrencyString? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        1 -> prize = currencyStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prize",
            "prize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check for missing keys runs only after the whole object has been consumed, so the reader
    // is already past the end when it throws.
    return Prize(
        position = position ?: throw Util.missingProperty("position", "position", reader),
        prize = prize ?: throw Util.missingProperty("prize", "prize", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Prize?) {
    // A null Prize makes this throw rather than write a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.name("prize")
    currencyStringAdapter.toJson(writer, value.prize)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Prize").append(')') }
}
