/*
 * Reads and writes UserReference as a JSON object with one required "external_reference" list.
 * fromJson throws for an explicit null at that key, and for an absent key once the object ends; it
 * skips other keys. An empty list is accepted, since only null is rejected.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserReferenceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserReference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("external_reference")

  private val listOfExternalReferenceAdapter: JsonAdapter<List<ExternalReference>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExternalReference::class.java),
      emptySet(), "externalReference")

  override fun fromJson(reader: JsonReader): UserReference {
    var externalReference: List<ExternalReference>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key is read again and the last list wins. Each read is null-checked, so a
        // later null still fails even after an earlier valid list.
        0 -> externalReference = listOfExternalReferenceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("externalReference", "external_reference", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserReference(
        externalReference = externalReference ?: throw Util.missingProperty("externalReference", "external_reference", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserReference?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("external_reference")
    listOfExternalReferenceAdapter.toJson(writer, value_.externalReference)
    writer.endObject()
  }

  /**
   * The capacity 35 equals the label's length: 21 characters of prefix, 13 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UserReference").append(')')
  }
}
