/*
 * Reads and writes a Promotion as a JSON object with a single required "title" string, delegating
 * the value to a String adapter from Moshi. fromJson skips any other key, and toJson writes only
 * "title".
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): Promotion {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for title fails at once with unexpectedNull, while an absent key fails later
        // with missingProperty, so the two cases raise different errors.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Promotion(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Promotion?) {
    // A null Promotion makes this throw instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapter's type. The 31 is only the initial buffer size for
   * that text.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Promotion").append(')') }
}
