/*
 * Jockey holds an optional person reference and an optional name, read from JSON by Moshi and
 * writable to a Parcel.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Jockey(
    @Json(name = "person_reference")
    val personReference: UnsafeModelReference?,
    @Json(name = "name")
    val name: String?
) : Parcelable
