/*
 * Carries a replay block's component type, id and race id, which are parsed from JSON keys and can
 * be passed as a Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ReplayComponent(
    @Json(name = "__component") override val component: ComponentType,
    @Json(name = "id") override val id: Int,
    @Json(name = "raceId") val raceId: Int
) : Parcelable, WebApiContent
