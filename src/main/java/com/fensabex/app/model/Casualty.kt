/*
 * Casualty holds an optional reason and exposes a formatted version of it.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.fensabex.app.ui.shared.getRunStatusAbbreviation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Casualty(
    @Json(name = "reason") val reason: String?,
) : Parcelable {

    /**
     * Recomputed on each access and has no backing field, so it is neither parcelled nor
     * serialised.
     */
    val formattedReason: String
        get() = getRunStatusAbbreviation(reason)
}
