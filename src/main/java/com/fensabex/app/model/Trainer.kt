/*
 * Trainer record built by Moshi's generated adapter and passed between Android components as a
 * Parcelable; only name is required.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Trainer (
    @Json(name = "business_reference") val businessReference: ModelReference?,
    @Json(name = "person_reference") val personReference: ModelReference?,
    @Json(name = "name") val name:String
) : Parcelable
