/*
 * Converts Device to and from JSON with the key push_id. A bit mask records whether the key was
 * seen, so an absent key falls back to the constructor's default.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Device>() {
  private val options: JsonReader.Options = JsonReader.Options.of("push_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pushId")

  /**
   * Caches the default-argument constructor found by reflection; Volatile makes a value stored by
   * one thread visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Device>? = null

  override fun fromJson(reader: JsonReader): Device {
    var pushId: String? = null
    // Each set bit marks a parameter that should take its default; -1 starts with every bit set.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pushId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushId", "push_id",
              reader)
          // Clearing bit 0 records that pushId was supplied, which turns -1 into -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means every parameter arrived, so the plain constructor is called. For {}, the
    // mask stays -1 and the reflective path runs, passing null for pushId with bit 0 still set, so
    // the constructor substitutes its declared default.
    return if (mask0 == -2) {
      Device(
          pushId = pushId!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Device> = this.constructorRef
          ?: Device::class.java.getDeclaredConstructor(String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          pushId,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_id")
    stringAdapter.toJson(writer, value_.pushId)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }
}
