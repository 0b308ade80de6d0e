/*
 * Holds the meetings list for race screens and keeps it on the meetings that contain a chosen
 * race. loadMeetings requests a day's full results and applies the international filter from
 * remote config. It publishes the list only when a meeting in it holds the requested race;
 * otherwise requestMeetingById replaces the list with a single meeting fetched by that id.
 * buildShareUrl later reads the published list through findRaceById, using the raceId field, to
 * build course and race slugs. The service fields are lateinit and filled through inject, so
 * injection must happen before any load.
 */
package com.fensabex.app.horseRacingUi.shared

import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Country
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.Race
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.sharedUi.MeetingsViewModel
import com.fensabex.app.util.SlugGenerator

class RaceMeetingsFragment() : MeetingsViewModel(), AppComponent.ViewModelInjector {
    lateinit var apiClient: NetworkStatusLiveData
    lateinit var fensaBexService: FensaBexService
    lateinit var eventManager: EventLogger
    lateinit var remoteConfig: RemoteConfigSource
    var raceId: Int = 0

    /**
     * Non-success results are ignored, so the list keeps its previous value. Example: with
     * international races hidden and three UK meetings returned, none holding race 42, the
     * published list is left alone and meeting 42 is requested instead.
     */
    fun loadMeetings(date: String, rId: Int) {
        fensaBexService.requestFullResults(date, object : ResultListener<List<Meeting>> {
            override fun onResult(rslt: Result2<List<Meeting>>) {
                if (rslt is Result2.Success) {
                    val result = rslt.value
                    // keep only the listed countries' meetings unless international races are shown
                    val filteredResult = if (remoteConfig.showInternationalRaces) result
                                         else result.filter { it.countryId in Country.UK_COUNTRY_IDS }
                    val matchingMeetings = filteredResult.filter {
                        it.races.any { race -> race.raceSummaryReference.id == rId }
                    }
                    if (matchingMeetings.isNotEmpty() && filteredResult.isNotEmpty()) {
                        // The assignment is skipped when the filtered list equals the one already
                        // published.
                        if (filteredResult != meetings.value) mutableMeetings.value = filteredResult
                    } else {
                        // the race is not in the day's results, so load its meeting directly
                        requestMeetingById(rId)
                    }
                }
            }
        })
    }

    fun trackMeetingDropdown() = eventManager.logEvent(AppsFlyerEvent.meetingDropdown)

    override fun inject(appComponent: AppComponent) = appComponent.injectHorseShared(this)

    private fun findRaceById(raceId: Int): Race? {
        // Searches meetings in order and returns the first race with a matching summary id, or
        // null when there are no meetings or no match.
        meetings.value?.forEach { meeting ->
            meeting.races.firstOrNull { race -> race.raceSummaryReference.id == raceId }?.let { return it }
        }
        return null
    }

    /**
     * raceId must be set beforehand. If the race isn't in the current meetings, the slugs fall
     * back to slugified "app" and "share". The racecard flag chooses the racecard path over the
     * results path.
     */
    fun buildShareUrl(selectedDate: String, racecard: Boolean): String {
        val race = findRaceById(raceId)
        val course = SlugGenerator.slugify((race?.courseName) ?: "app")
        val raceName = SlugGenerator.slugify((race?.name) ?: "share")
        return if(racecard) "https://www.racedesk.example/racing/racecards/$selectedDate/$course/racecard/$raceId/$raceName"
               else "https://www.racedesk.example/racing/results/$selectedDate/$course/$raceId/$raceName"
    }

    private fun requestMeetingById(rId: Int) {
        fensaBexService.requestMeeting(rId, object : ResultListener<Meeting> {
            override fun onResult(rslt: Result2<Meeting>) {
                if (rslt is Result2.Success)
                    mutableMeetings.value = listOf(rslt.value)
            }
        })
    }
}
