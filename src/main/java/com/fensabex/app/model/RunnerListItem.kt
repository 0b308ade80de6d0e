/*
 * Holds a runner's name, optional odds and IDs, together with its race's time, name, ID and date.
 */
package com.fensabex.app.model

data class RunnerListItem(
    val runnerName: String,
    val runnerId: Int?,
    val raceTime: String,
    val raceName: String,
    val raceId: Int,
    val raceDate: String,
    val odds: String?,
    val rideReference: String?,
    val raceReference: String?
) {
}
