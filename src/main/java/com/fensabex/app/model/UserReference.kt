/*
 * Parcelable wrapper around a required, non-null list of external references, read and written
 * under the JSON key "external_reference".
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class UserReference(
        @field:Json(name = "external_reference")
        @param:Json(name = "external_reference")
        val externalReference: List<ExternalReference>
): Parcelable
