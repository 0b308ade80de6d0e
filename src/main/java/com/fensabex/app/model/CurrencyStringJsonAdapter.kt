/*
 * Maps CurrencyString to a JSON object with the single key unformattedString, unlike
 * CurrencyAdapter, which reads a bare string. fromJson skips all other keys and requires this one;
 * toJson writes it back.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrencyStringJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrencyString>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unformattedString")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unformattedString")

  override fun fromJson(reader: JsonReader): CurrencyString {
    var unformattedString: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a null value fails here with unexpectedNull; a key that
          // never appears fails after endObject with missingProperty. For
          // {"unformattedString":"12.50"}, the result wraps "12.50" unformatted.
          unformattedString = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("unformattedString", "unformattedString", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrencyString(
        unformattedString = unformattedString ?: throw Util.missingProperty("unformattedString",
            "unformattedString", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CurrencyString?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unformattedString")
    stringAdapter.toJson(writer, value_.unformattedString)
    writer.endObject()
  }

  /**
   * 36 is the sum of 21 characters for "GeneratedJsonAdapter(", 14 for CurrencyString and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CurrencyString").append(')') }
}
