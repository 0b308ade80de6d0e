/*
 * Converts Jockey to and from a JSON object keyed "person_reference" and "name", and hands each
 * value to a nullable adapter taken from Moshi. fromJson accepts the keys in any order, stores
 * them in locals and builds the Jockey only after endObject. toJson always writes both keys and
 * emits null for missing values.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet

class JockeyJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<Jockey>() {
  /**
   * selectName returns an index into this list, so the 0 and 1 branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("person_reference",
      "name")

  private val nullableUnsafeModelReferenceAdapter: JsonAdapter<UnsafeModelReference?> =
      moshi.adapter(UnsafeModelReference::class.java, emptySet(), "personReference")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Jockey {
    var personReference: UnsafeModelReference? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> personReference = nullableUnsafeModelReferenceAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned. A repeated known key
          // simply overwrites the earlier value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Jockey(
        personReference = personReference,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: Jockey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("person_reference")
    nullableUnsafeModelReferenceAdapter.toJson(writer, value_.personReference)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(Jockey)".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Jockey").append(')') }
}
