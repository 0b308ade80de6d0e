/*
 * Reads and writes CourseSurface as a JSON object with one optional key, surface. fromJson
 * collects that key and skips all others, and toJson writes it back through the nullable string
 * adapter.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CourseSurfaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseSurface>() {
  private val options: JsonReader.Options = JsonReader.Options.of("surface")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "surface")

  override fun fromJson(reader: JsonReader): CourseSurface {
    var surface: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both leave surface null, so an empty object {} yields
        // CourseSurface(null) without error.
        0 -> surface = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CourseSurface(
        surface = surface
    )
  }

  override fun toJson(writer: JsonWriter, value_: CourseSurface?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("surface")
    nullableStringAdapter.toJson(writer, value_.surface)
    writer.endObject()
  }

  /**
   * 35 is the length of "GeneratedJsonAdapter(CourseSurface)": 21 prefix characters, 13 for the
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CourseSurface").append(')') }
}
