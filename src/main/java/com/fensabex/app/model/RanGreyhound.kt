/*
 * Holds one greyhound's finishing details from a race, read from and written to JSON through Moshi
 * and passed between Android components as a Parcelable; only the name and saddlecloth number are
 * required.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RanGreyhound(
    @Json(name = "position") val position: String?,
    @Json(name = "greyhound_name") val greyhoundName: String,
    @Json(name = "greyhound_reference") val greyhoundReference: ModelReference?,
    @Json(name = "odds") val odds: String?,
    @Json(name = "saddlecloth_number") val saddleClothNumber: Int,
    @Json(name = "finish_distance") val finishDistance: String?,
    @Json(name = "draw_number") val drawNumber: Int?
) : Parcelable
