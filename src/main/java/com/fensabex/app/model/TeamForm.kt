/*
 * Pairs a team with its matches, and both are required when read from JSON.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TeamForm(
    @Json(name = "team")    val team: Team,
    @Json(name = "matches") val matches: List<Match>,
): Parcelable
