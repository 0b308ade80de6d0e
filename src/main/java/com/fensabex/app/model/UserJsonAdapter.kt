/*
 * Converts User to and from a JSON object with four keys, each handled by its own delegate
 * adapter. Every field is required: fromJson throws as soon as a known key holds null, and after
 * the object closes it throws for the first of userReference, email, roles and devices that is
 * still unset. Unknown keys are skipped, and a repeated key keeps its last value. toJson writes
 * the four names in a fixed order and refuses a null User.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * Indices 0 to 3 follow this order and are matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_reference", "email",
      "roles", "devices")

  private val userReferenceAdapter: JsonAdapter<UserReference> =
      moshi.adapter(UserReference::class.java, emptySet(), "userReference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val listOfRoleAdapter: JsonAdapter<List<Role>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Role::class.java), emptySet(), "roles")

  private val listOfDeviceAdapter: JsonAdapter<List<Device>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Device::class.java), emptySet(),
      "devices")

  /**
   * The locals start null so the code can track which keys were seen; each becomes non-null only
   * through its branch below.
   */
  override fun fromJson(reader: JsonReader): User {
    var userReference: UserReference? = null
    var email: String? = null
    var roles: List<Role>? = null
    var devices: List<Device>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is reported here as an unexpected null. This is separate from the
        // missing-property error raised after endObject when the key never appears.
        0 -> userReference = userReferenceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userReference", "user_reference", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        2 -> roles = listOfRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles",
            "roles", reader)
        3 -> devices = listOfDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices",
            "devices", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"email":"x","roles":[],"devices":[]} fails here with a missing-property error for
    // userReference, before email is checked.
    return User(
        userReference = userReference ?: throw Util.missingProperty("userReference", "user_reference", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        roles = roles ?: throw Util.missingProperty("roles", "roles", reader),
        devices = devices ?: throw Util.missingProperty("devices", "devices", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_reference")
    userReferenceAdapter.toJson(writer, value_.userReference)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("roles")
    listOfRoleAdapter.toJson(writer, value_.roles)
    writer.name("devices")
    listOfDeviceAdapter.toJson(writer, value_.devices)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
  }
}
