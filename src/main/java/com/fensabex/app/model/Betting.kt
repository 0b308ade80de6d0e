/*
 * Betting holds optional odds and favourite data and derives one display string from them.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Betting(
    @Json(name = "current_odds") val currentOdds: String?,
    @Json(name = "favourite") val favourite: Favourite?,
) : Parcelable {

    /** Current odds followed by the favourite marker, if there is one. */
    val oddsWithFavourite: String?
        get() {
            val displayFavourite = favourite?.bettingFavourite
            val suffix = if (displayFavourite == null) "" else " $displayFavourite"
            // The suffix is added only when odds exist. For example, odds "5/2" with marker "abc"
            // gives "5/2 abc", and null odds give null even when a favourite is present.
            return currentOdds?.plus(suffix)
        }
}
