package com.fensabex.app.horseRacingUi.fullResults

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.fensabex.app.di.AppComponent
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.model.Country
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.Race
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Holds the full results for one date as two row lists: a meetings view and a results view.
 * showResults picks which one visibleRows exposes.
 */
class FullResultsViewModel : ViewModel(), AppComponent.ViewModelInjector {

    companion object {
        private val DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyy-MM-dd HH:mm")

        private val FILTERED_STATUSES = listOf("WEIGHEDIN", "RACEVOID", "ABANDONED")
    }

    lateinit var preferences: Logger

    lateinit var remoteConfig: RemoteConfigSource

    lateinit var eventManager: EventLogger

    lateinit var networkMonitor: NetworkStatusLiveData

    lateinit var fensaBexService: FensaBexService



    // Live data for results
    private val resultRows = MutableLiveData<List<StyleProvider>>()

    /**
     * Repeating an equal list on reload does not notify observers of visibleRows again.
     */
    private val resultRowsDistinct: LiveData<List<StyleProvider>> = resultRows.distinctUntilChanged()

    // Live data for meetings
    private val meetingRows = MutableLiveData<List<StyleProvider>>()

    private val meetingRowsDistinct: LiveData<List<StyleProvider>> = meetingRows.distinctUntilChanged()

    /**
     * Earliest race among the results loaded for today
     */
    val earliestRace = MutableLiveData<Race>()

    val loading = MutableLiveData<Boolean>(false)

    fun loadResults(date: LocalDate) {
        fensaBexService.requestFullResultsByDate(date, object : ResultListener<List<Meeting>> {
            override fun onResult(result: Result2<List<Meeting>>) {
                if (result is Result2.Success) {
                    // Take result based on config remote config value
                    var meetings = if (remoteConfig.showInternationalRaces) {
                        result.value
                    } else {
                        // With international races switched off, only meetings whose countryId is
                        // in Country.UK_COUNTRY_IDS are kept.
                        result.value.filter { Country.UK_COUNTRY_IDS.contains(it.countryId) }
                    }

                    // If results are being loaded for today then find the earliest race
                    if ((date == LocalDate.now())) {
                        // LocalDate.now() uses the device's default time zone, so "today" follows
                        // the device clock.
                        updateEarliestRace(meetings)
                    }


                    // Build the row data
                    buildRows(meetings)

                    // loading is cleared only on success. Setting value directly requires onResult
                    // to run on the main thread.
                    loading.value = false
                }
                else { // check network connection if fetch fails
                    // networkMonitor.value may be null before the first status arrives. A failed
                    // fetch changes loading only when it is exactly true; otherwise loading keeps
                    // its value.
                    if (networkMonitor.value == true) {
                        loading.value = true
                    }
                }
            }
        })
    }

    val showResults = MutableLiveData<Boolean>(false)

    /**
     * Both lists are built together in buildRows, so flipping showResults switches views without a
     * reload.
     */
    val visibleRows = showResults.switchMap { showResults ->
        if (showResults) {
            resultRowsDistinct
        }
        else {
            meetingRowsDistinct
        }
    }

    private fun buildRows(meetings: List<Meeting>) {
        // Keep only the races whose stage is in FILTERED_STATUSES
        // and drop the meetings that are left without races
        val filteredMeetings = ArrayList<Meeting>()
        for (meeting in meetings) {
            val races = meeting.races.filter {
                // raceStage must match exactly, including case.
                FILTERED_STATUSES.contains(it.raceStage)
            }
            if (races.isNotEmpty()) {
                // A new Meeting holding only the kept races is built, so the incoming meeting's
                // race list is left unchanged.
                filteredMeetings.add(Meeting(meeting.meetingSummary, races))
            }
        }



        val newMeetingRows = mutableListOf<StyleProvider>()
        val newResultRows = mutableListOf<StyleProvider>()
        filteredMeetings.forEach { meeting ->
            // Add the meetings to both the results and meetings lists
            newMeetingRows.add(meeting)
            // In both lists each meeting row comes right before its own races.
            newResultRows.add(meeting)

            // Iterate over the meetings races, overriding the style to SECONDARY CONTENT for weighed-in races
            meeting.races.forEach { race ->

                newMeetingRows.add(race)

                newResultRows.add(if (race.raceStage == "WEIGHEDIN") {
                    // The copy is restyled, not the shared race, so the meetings list keeps the
                    // race's own listType.
                    val simpleRace = race.copy()
                    simpleRace.listType = TextStyle2.TYPE_SECONDARY_CONTENT
                    simpleRace
                } else {
                    race
                })


            }
        }

        // meetingRows is set first, then resultRows. Each observer gets one new list per load.
        meetingRows.value = newMeetingRows
        resultRows.value = newResultRows
    }

    private fun updateEarliestRace(meetings: List<Meeting>) {
        // Aggregate all races in one list
        val allRaces = meetings.flatMap { it.races }

        // Find the earliest race according to date and time
        val race = allRaces.minByOrNull {
            // Date and time are joined with one space and parsed with DATE_TIME_FORMAT. Text that
            // does not match throws instead of being skipped.
            LocalDateTime.parse("${it.date} ${it.time}", DATE_TIME_FORMAT)
        }

        // Store the result
        if (race != null) {
            // With no races, earliestRace keeps its previous value.
            earliestRace.value = race
        }
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
