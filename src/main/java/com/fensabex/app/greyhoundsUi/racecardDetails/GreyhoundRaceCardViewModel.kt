/*
 * Fetches greyhound data from FensaBexService and exposes the results as LiveData. loadRaceDetails
 * posts one race into raceDetails, and loadRunners posts a list of meetings into mutableMeetings,
 * inherited from MeetingsViewModel. The lateinit service and networkMonitor are filled by inject,
 * which must run before either load, or access throws UninitializedPropertyAccessException.
 * Results are set with postValue, so the callbacks may arrive on any thread.
 */
package com.fensabex.app.greyhoundsUi.racecardDetails

import androidx.lifecycle.MutableLiveData
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.GreyhoundRaceDetails
import com.fensabex.app.model.Meeting
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.sharedUi.MeetingsViewModel

class GreyhoundRaceCardViewModel: MeetingsViewModel(), AppComponent.ViewModelInjector {

    /**
     * Read only in the failure branches to decide whether loading is set.
     */
    lateinit var networkMonitor : NetworkStatusLiveData
    var raceId = 0
    lateinit var fensaBexService: FensaBexService

    val raceDetails = MutableLiveData<GreyhoundRaceDetails>()
    val loading = MutableLiveData<Boolean>(false)


    override fun inject(appComponent: AppComponent) {
        appComponent.injectRacecardDetails(this)
    }

    /**
     * Requests racecards for the time window from fromMillis to toMillis.
     */
    fun loadRunners(fromMillis: Long, toMillis: Long) {

        fensaBexService.requestGreyhoundRacecards(fromMillis, toMillis, object : ResultListener<List<Meeting>> {
            override fun onResult(result: Result2<List<Meeting>>) {

                // On failure, loading becomes true only when networkMonitor holds true; when it is
                // false or has no value, nothing is posted.
                if (result is Result2.Success) {
                    val meetings = result.value
                    mutableMeetings.postValue(meetings)
                    loading.postValue(false)
                } else if (networkMonitor.value == true) {
                    loading.postValue(true)
                }
            }
        })
    }

    fun loadRaceDetails(raceId: Int) {
        fensaBexService.requestGreyhoundRace(raceId, object : ResultListener<GreyhoundRaceDetails> {
            override fun onResult(result: Result2<GreyhoundRaceDetails>) {
                if (result is Result2.Success) {
                    val details = result.value
                    // When two results post before the main thread runs, observers see only the
                    // later value.
                    raceDetails.postValue(details)
                    loading.postValue(false)
                } else if (networkMonitor.value == true) {
                    loading.postValue(true)
                }
            }
        })
    }
}
