/*
 * Converts Prizes to and from a JSON object whose only known key, "prize", holds a list of Prize
 * objects, using a list adapter built from a parameterized List<Prize> type. Unlike the required
 * fields of Prize and Promotion, this list is optional. fromJson leaves it null when the key is
 * absent, and other keys are skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PrizesJsonAdapter(moshi: Moshi) : JsonAdapter<Prizes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prize")

  private val nullableListOfPrizeAdapter: JsonAdapter<List<Prize>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Prize::class.java), emptySet(),
      "prizeList")

  override fun fromJson(reader: JsonReader): Prizes {
    var prizeList: List<Prize>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, so whatever the list adapter returns, including null, is stored as
        // is.
        0 -> prizeList = nullableListOfPrizeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Prizes(
        prizeList = prizeList
    )
  }

  override fun toJson(writer: JsonWriter, value: Prizes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prize")
    // The "prize" key is written even when prizeList is null, and the list adapter then decides
    // how to write that value.
    nullableListOfPrizeAdapter.toJson(writer, value.prizeList)
    writer.endObject()
  }

  /**
   * The 28 only sizes the builder for the fixed label text.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Prizes").append(')') }
}
