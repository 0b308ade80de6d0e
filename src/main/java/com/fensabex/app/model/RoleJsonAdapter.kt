/*
 * Converts Role to and from a JSON object with one name key. fromJson walks the keys and uses a
 * bit mask to record whether name was seen. If it was, it calls the primary constructor directly.
 * If not, it calls the defaults-filling constructor, which it finds by reflection once and caches.
 * toJson writes the name key for every non-null Role.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Role>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<Role>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Role").append(')') }

  override fun fromJson(reader: JsonReader): Role {
    reader.beginObject()
    // -1 sets every bit, so each parameter starts marked as needing its default; reading name
    // clears bit 0 and leaves -2.
    var mask0 = -1
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          // Bit 0 cleared: "name" was present, so no default is needed
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means name was read and was non-null, so the cast holds and no reflection is needed.
    if (mask0 == -2) {
      return Role(
          name = name as String
          )
    }
    // Missing values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<Role> = this.constructorRef
        ?: Role::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With mask -1, the constructor substitutes the PUNTER default for name; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Role?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
