/*
 * Lineage pairs an optional horse ModelReference with a required name, mapped from JSON and
 * writable to a Parcel.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Lineage(
  @Json(name = "horse_reference")
  val horseReference: ModelReference?,
  @Json(name = "name")
  val name: String
) : Parcelable
