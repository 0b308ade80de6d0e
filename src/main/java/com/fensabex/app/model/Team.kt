/*
 * Holds a team read from JSON, which can be passed between Android components as a Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class Team(
    @Json(name = "team_reference") val teamReference: ModelReference,
    @Json(name = "name")           val name: String?,
    @Json(name = "short_name")     val shortName: String?,
    @Json(name = "teamAbrevName")  val teamAbrevName: String?,
): Parcelable {

    /**
     * An empty but non-null shortName still wins. The result is null only when both names are
     * null.
     */
    val displayName: String?
        get() = shortName ?: name  // Use short name when possible.
}
