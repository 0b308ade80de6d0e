/*
 * Converts Lineage to and from a JSON object. "name" must be a non-null string, while
 * "horse_reference" may be null or missing. Unknown keys are skipped, and toJson always writes
 * both keys.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class LineageJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<Lineage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("horse_reference", 
      "name")

  private val nullableModelReferenceAdapter: JsonAdapter<ModelReference?> =
      moshi.adapter(ModelReference::class.java, emptySet(), "horseReference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): Lineage {
    var horseReference: ModelReference? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> horseReference = nullableModelReferenceAdapter.fromJson(reader)
        // A JSON null name fails at once with unexpectedNull. For {"horse_reference": null} with
        // no name, the loop finishes and missingProperty is thrown below.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Lineage(
        horseReference = horseReference,
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Lineage?) {
    // A null Lineage is rejected outright. Callers writing nullable values need the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("horse_reference")
    nullableModelReferenceAdapter.toJson(writer, value_.horseReference)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 29 equals the length of "GeneratedJsonAdapter(Lineage)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Lineage").append(')') }
}
