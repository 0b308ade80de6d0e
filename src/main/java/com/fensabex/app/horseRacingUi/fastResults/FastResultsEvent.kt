/*
 * Names the fast-results analytics events, each carrying a readable label in typeName.
 */
package com.fensabex.app.horseRacingUi.fastResults

enum class FastResultsEvent(val typeName: String) {
    FAST_RESULTS_OPENED("Fast results opened"),
    MANUAL_REFRESH("Manual refresh"),
    MESSAGE_PUSHED("Message pushed"),
    MESSAGE_FAILED("Message failed")
}
