/*
 * Holds the state for the league table screen and fetches it through FensaBexService. Each load
 * call hands a ResultListener to the service, and each success is posted into the matching
 * LiveData, which the fragment observes. postValue lets the callback deliver from any thread. The
 * service fields are lateinit and set through inject, so inject must run before any load or track
 * call, or the lateinit access throws.
 */
package com.fensabex.app.footballUi.tables

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Competition
import com.fensabex.app.model.footballTable.LeagueTables
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.EventParameter
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import java.util.HashMap

class FootballTablesViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var fensaBexService: FensaBexService

    lateinit var networkMonitor: NetworkStatusLiveData

    lateinit var appPreferences: Logger

    lateinit var eventManager: EventLogger

    val competitionsLiveData = MutableLiveData<List<Competition>>()

    val tablesLiveData = MutableLiveData<LeagueTables>()

    /**
     * Set to false after any successful load, and to true only after a failure while
     * networkMonitor reports true. A failure while offline or with unknown status leaves it
     * unchanged.
     */
    val loadingLiveData = MutableLiveData(false)

    /**
     * The competition whose table is wanted. The fragment writes it before each loadTable, and
     * onChanged reads it to name the selected competition. The default of 1 matches the fallback
     * in create.
     */
    var competitionId = 1

    fun loadCompetitions() {
        fensaBexService.requestCompetitions(object : ResultListener<List<Competition>> {
            override fun onResult(result: Result2<List<Competition>>) {
                if (result is Result2.Success) {
                    competitionsLiveData.postValue(result.value)

                    loadingLiveData.postValue(false)
                } else {
                    if (networkMonitor.value == true) { loadingLiveData.postValue(true) }
                }
            }
        })
    }

    /**
     * Each successful response replaces tablesLiveData, so when requests overlap the last response
     * to arrive is the one shown.
     */
    fun loadTable(id: Int) {
        fensaBexService.requestLeagueTable(id, object : ResultListener<LeagueTables> {
            override fun onResult(result: Result2<LeagueTables>) {
                if (result is Result2.Success) {
                    tablesLiveData.postValue(result.value)

                    loadingLiveData.postValue(false)
                } else {
                    if (networkMonitor.value == true) { loadingLiveData.postValue(true) }
                }
            }
        })
    }

    /**
     * Sends one competition search event with the id stored under the COMPETITION_ID key.
     */
    fun trackCompetitionSearch(id: Int) {
        val eventParams = HashMap<String, Any>()
        eventParams[EventParameter.COMPETITION_ID.value] = id
        eventManager.logEvent(AppsFlyerEvent.competitionSearch, eventParams)
    }

    override fun inject(appComponent: AppComponent) {
        return appComponent.injectTables(this)
    }
}
