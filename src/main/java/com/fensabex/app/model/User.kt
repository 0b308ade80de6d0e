/*
 * Parcelable user model whose four properties are all required and non-null, mapped to JSON under
 * snake_case names.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class User (

        @field:Json(name = "user_reference")
        @param:Json(name = "user_reference")
        val userReference: UserReference,

        @field:Json(name = "email")
        @param:Json(name = "email")
        val email: String,

        @field:Json(name = "roles")
        @param:Json(name = "roles")
        val roles: List<Role>,

        @field:Json(name = "devices")
        @param:Json(name = "devices")
        val devices: List<Device>
): Parcelable {
    companion object {
        /**
         * Builds a user whose reference holds a single ExternalReference that pairs a fixed source
         * label with userId, plus one Role and one Device from their no-argument constructors. The
         * email is stored exactly as given, without any checks.
         */
        fun create(userId:String, email:String):User {
            val userReference = UserReference(listOf(ExternalReference("skybet",userId)))
            val roles = listOf(Role())
            val devices = listOf(Device())
            return User(userReference,email,roles,devices)
        }
    }
}
