/*
 * Converts TextComponent to and from JSON with Moshi and treats all three fields as required. An
 * explicit JSON null for a field fails at once through Util.unexpectedNull. A key that never
 * appears fails only after the whole object has been read, through Util.missingProperty. Keys are
 * matched by their index in options and unknown ones are skipped, while toJson writes the three
 * fields in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class TextComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TextComponent>() {
  /**
   * The index order here has to match branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__component", "id", "content")

  private val componentAdapter: JsonAdapter<ComponentType> = moshi.adapter(ComponentType::class.java,
      emptySet(), "component")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TextComponent").append(')') }

  override fun fromJson(reader: JsonReader): TextComponent {
    var component: ComponentType? = null
    var id: Int? = null
    var content: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null delegate result fails the read at once, and the error names both the Kotlin
        // property and the JSON key.
        0 -> component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component",
            "__component", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null at this point means its key never appeared, so the object is rejected
    // rather than built with a default.
    return TextComponent(
        component = component ?: throw Util.missingProperty("component", "__component", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TextComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // This key must match the @Json name on TextComponent.component so that what is written can be
    // read back.
    writer.name("__component")
    componentAdapter.toJson(writer, value_.component)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
