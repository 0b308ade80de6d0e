/*
 * Lineup links a Team and a Player with a starter flag. All three are non-null, read from JSON and
 * parcelable.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Lineup(
  @Json(name = "team")
  val team: Team,
  @Json(name = "player")
  val player: Player,
  @Json(name = "starter")
  val starter: Boolean
) : Parcelable
