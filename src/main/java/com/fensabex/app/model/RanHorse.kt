/*
 * Holds one horse's finishing details for JSON and Parcelable transfer, and formats its odds with
 * a favourite marker for display.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RanHorse(
    @Json(name = "position") val position: String?,
    @Json(name = "horse_name") val horseName: String,
    @Json(name = "horse_reference") val horseReference: ModelReference?,
    @Json(name = "odds") val odds: String?,
    @Json(name = "favourite") val isFavourite: Boolean,
    @Json(name = "saddlecloth_number") val saddleClothNumber: Int,
    @Json(name = "silk_filename") val silkFilename: String,
    @Json(name = "draw_number") val drawNumber: Int?
) : Parcelable {

    companion object {

        const val FAVOURITE_SYMBOL = " f"

        const val JOINT_FAVOURITE_SYMBOL = " j"
    }

    /**
     * Only a favourite gets a marker, the joint one when hasJointFavourite is true; odds "5/2"
     * give "5/2 f" or "5/2 j", and null odds give an empty string even for the favourite.
     */
    fun formatOdds(hasJointFavourite: Boolean): String {
        val favouriteSymbol =
            if (isFavourite)
                if (hasJointFavourite) JOINT_FAVOURITE_SYMBOL
                else FAVOURITE_SYMBOL
            else ""
        return if (odds != null) odds + favouriteSymbol else ""
    }
}
