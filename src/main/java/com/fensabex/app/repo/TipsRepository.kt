/*
 * Fetches the Timeform data for the next UK race, then that race's details, and copies star and
 * rating values from the first onto the matching rides in the second. Both requests suspend until
 * a callback resumes them, and either one throws VolleyError on failure.
 */
package com.fensabex.app.repo

import com.android.volley.VolleyError
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.TimeformStars
import com.fensabex.app.service.fensaBex.FensaBexService
import kotlin.coroutines.suspendCoroutine

class TipsRepository(
        private val fensaBexService: FensaBexService
) {

    private suspend fun getTimeformStars(): TimeformStars {
        return suspendCoroutine {
            fensaBexService.requestNextUkRace(
                    TimeformStarsCallback(
                            it
                    )
            )
        }
    }

    private suspend fun getRaceDetails(raceId: Int): RaceDetails {
        return suspendCoroutine {
            fensaBexService.requestRaceDetails(
                    raceId,
                    RaceDetailsCallback(
                            it
                    )
            )
        }
    }

    suspend fun getNextRaceWithRatings(): RaceDetails? {
        try {
            val timeFormStars = getTimeformStars()
            // If the summary has no race id, the method returns null before the details request is
            // made.
            val nextRaceId = timeFormStars.raceSummary.raceSummaryReference.id ?: return null
            val raceDetails = getRaceDetails(nextRaceId)
            // Rides are matched by rideReference id. A Timeform ride with no match, or details
            // with no ride list, leaves the details unchanged.
            timeFormStars.rides.forEach { ride ->
                val matchingRide = raceDetails.rides?.firstOrNull {
                    ride.rideReference?.id == it.rideReference?.id
                }
                matchingRide?.timeformStars = ride.timeformStars
                matchingRide?.rating123 = ride.rating123
            }
            return raceDetails
        } catch (e: VolleyError) {
        }
        return null
    }
}
