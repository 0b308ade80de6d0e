package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** Bet reference holding its external references. */
@Parcelize
@JsonClass(generateAdapter = true)
data class BetReference(
    @Json(name = "external_reference") val externalReference: List<ExternalReference>,
) : Parcelable
