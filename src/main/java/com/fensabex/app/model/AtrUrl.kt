package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Top-level response carrying the OK flag and the event info.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AtrUrl(
    @Json(name = "IsOK")      val isOk: Boolean,
    @Json(name = "EventInfo") val eventInfo: AtrEventInfo,
) : Parcelable
