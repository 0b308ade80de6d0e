/*
 * Greyhound trainer record, JSON-mapped and Parcelable, which differs from Trainer by using
 * UnsafeModelReference references and allowing a null name.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TrainerGreyhound (
    @Json(name = "business_reference") val businessReference: UnsafeModelReference?,
    @Json(name = "person_reference") val personReference: UnsafeModelReference?,
    @Json(name = "name") val name:String?
) : Parcelable
