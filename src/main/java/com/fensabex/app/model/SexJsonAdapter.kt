/*
 * Parses and writes Sex as a JSON object whose one key, type, is required. A JSON null for type
 * fails while the value is read, an absent type fails after the object closes, and all other keys
 * are skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SexJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Sex>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * 25 is the length of GeneratedJsonAdapter(Sex).
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Sex").append(')')
  }

  /**
   * With duplicate type keys, the last value is kept.
   */
  override fun fromJson(reader: JsonReader): Sex {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Sex(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Sex?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
