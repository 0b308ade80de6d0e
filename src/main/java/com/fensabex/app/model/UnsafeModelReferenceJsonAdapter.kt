/*
 * Reads and writes UnsafeModelReference as a JSON object with the keys "id" and
 * "external_reference". Both fields are nullable, so fromJson never fails on a missing key or an
 * explicit null; it leaves that field null, and it skips unknown keys. toJson writes both names in
 * the same order every time.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UnsafeModelReferenceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnsafeModelReference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "external_reference")

  /**
   * The boxed Integer type is requested so that this adapter can read and write null; an adapter
   * for primitive int would reject a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableListOfExternalReferenceAdapter: JsonAdapter<List<ExternalReference>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExternalReference::class.java),
      emptySet(), "externalReference")

  override fun fromJson(reader: JsonReader): UnsafeModelReference {
    var id: Int? = null
    var externalReference: List<ExternalReference>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> externalReference = nullableListOfExternalReferenceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the unmatched name, so the name and then its
          // value must both be skipped before the next hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnsafeModelReference(
        id = id,
        externalReference = externalReference
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnsafeModelReference?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("external_reference")
    nullableListOfExternalReferenceAdapter.toJson(writer, value_.externalReference)
    writer.endObject()
  }

  /**
   * The capacity 42 is the label's exact length: 21 characters of prefix, 20 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UnsafeModelReference").append(')')
  }
}
