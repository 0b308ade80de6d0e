/*
 * Converts Course to and from JSON objects with the keys course_reference, name, country and
 * feed_source, handing each value to the Moshi adapter for its type. fromJson gathers values into
 * local variables as keys arrive in any order and builds the Course only after the object closes,
 * so a missing required key is detected at the end. toJson writes all four keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Course>() {
  /**
   * Option indexes 0 to 3 match the branches in fromJson, so reordering these names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("course_reference",
      "name", "country", "feed_source")

  private val modelReferenceAdapter: JsonAdapter<ModelReference> =
      moshi.adapter(ModelReference::class.java, emptySet(), "courseReference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableCountryAdapter: JsonAdapter<Country?> =
      moshi.adapter(Country::class.java, emptySet(), "country")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "feedSource")

  override fun fromJson(reader: JsonReader): Course {
    var courseReference: ModelReference? = null
    var name: String? = null
    var country: Country? = null
    var feedSource: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value, so the last occurrence
      // wins. selectName returns -1 for a key not in options, and that key is skipped along with
      // its value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field throws here at once, while an absent key is
          // caught only by missingProperty below.
          courseReference = modelReferenceAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("courseReference", "course_reference", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> country = nullableCountryAdapter.fromJson(reader)
        3 -> feedSource = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Course(
        courseReference = courseReference ?: throw Util.missingProperty("courseReference",
            "course_reference", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        country = country,
        feedSource = feedSource
    )
  }

  override fun toJson(writer: JsonWriter, value_: Course?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("course_reference")
    modelReferenceAdapter.toJson(writer, value_.courseReference)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("country")
    nullableCountryAdapter.toJson(writer, value_.country)
    writer.name("feed_source")
    nullableStringAdapter.toJson(writer, value_.feedSource)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length of "GeneratedJsonAdapter(Course)": 21 prefix characters, 6 for
   * the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Course").append(')') }
}
