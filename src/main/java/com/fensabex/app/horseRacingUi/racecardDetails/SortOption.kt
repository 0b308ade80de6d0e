/*
 * Defines sort choices for runners, each with its user-facing label; getDisplayNames lists the
 * labels in declaration order, and fromDisplayName maps a label back, returning null for unknown
 * text.
 */
package com.fensabex.app.horseRacingUi.racecardDetails

enum class SortOption(val displayName: String) {
    CLOTH_NUMBER("Cloth Number"),
    ODDS("Odds"),
    STAR_RATING("Star Rating"),
    AZ("Horse A-Z");


    companion object {

        // Convert a display name back to the enum
        fun fromDisplayName(string: String): SortOption? {
            return SortOption.values().find { it.displayName == string }
        }

        fun getDisplayNames(): List<String> {
            return values().map { it.displayName }
        }

    }
}
