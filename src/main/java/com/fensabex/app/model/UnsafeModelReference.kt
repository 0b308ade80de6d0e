/*
 * Parcelable model pairing an optional integer id with an optional list of external references,
 * read and written in JSON under "id" and "external_reference".
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UnsafeModelReference(
    @field:Json(name = "id")
    @param:Json(name = "id")
    val id: Int?,

    @field:Json(name = "external_reference")
    @param:Json(name = "external_reference")
    val externalReference: List<ExternalReference>?
): Parcelable
