/*
 * Reads and writes Player as a JSON object with the keys player_reference, shirt_number and
 * display_name, handing each value to a Moshi adapter for its type. fromJson collects values into
 * local nullables, ignores unknown keys and checks the required ones after the object closes.
 * toJson always writes all three keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Player>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("player_reference",
      "shirt_number", "display_name")

  private val modelReferenceAdapter: JsonAdapter<ModelReference> =
      moshi.adapter(ModelReference::class.java, emptySet(), "playerReference")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "shirtNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * 28 is the length of "GeneratedJsonAdapter(Player)": 21 + 6 + 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Player").append(')') }

  override fun fromJson(reader: JsonReader): Player {
    var playerReference: ModelReference? = null
    var shirtNumber: Int? = null
    var displayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playerReference = modelReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerReference", "player_reference", reader)
        // There is no null check here, so a JSON null and a missing key both leave shirtNumber
        // null.
        1 -> shirtNumber = nullableIntAdapter.fromJson(reader)
        2 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "display_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Player(
        playerReference = playerReference ?: throw Util.missingProperty("playerReference", "player_reference", reader),
        shirtNumber = shirtNumber,
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Player?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("player_reference")
    modelReferenceAdapter.toJson(writer, value_.playerReference)
    writer.name("shirt_number")
    // A null shirt number goes to the writer as null; whether the key then appears depends on the
    // writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.shirtNumber)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }
}
