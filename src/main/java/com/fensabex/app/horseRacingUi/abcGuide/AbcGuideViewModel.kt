/*
 * Holds the runner list for the ABC guide screen: loadRaces asks FensaBexService for one day's
 * races, flattens every race's rides into RunnerListItem rows sorted by name, and publishes them
 * through runners. The full list is kept in runnerItems so that filterRunners can derive each
 * filtered view from it, while loading carries the outcome of the request. addToMyStable and
 * getAbcOddsUrl serve the row actions. The injected fields must be filled through inject before
 * any of these methods run.
 */
package com.fensabex.app.horseRacingUi.abcGuide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.RunnerListItem
import com.fensabex.app.model.SportType
import com.fensabex.app.model.Subscription
import com.fensabex.app.model.User
import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.EventParameter
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.util.ExternalLinkHelper
import javax.inject.Inject

class AbcGuideViewModel : ViewModel(), AppComponent.ViewModelInjector {

    @Inject lateinit var fensaBexService: FensaBexService

    @Inject lateinit var authStateManager: AuthStateManager
    @Inject lateinit var logger: Logger
    @Inject	lateinit var eventManager : EventLogger
    @Inject lateinit var externalLinkHelper: ExternalLinkHelper
    @Inject lateinit var remoteConfig : RemoteConfigSource
    @Inject lateinit var networkMonitor: NetworkStatusLiveData

    var initialLoad = true
    /**
     * This is the unfiltered result of the last successful load, and filterRunners always starts
     * from it, so successive queries never narrow each other.
     */
    private var runnerItems: List<RunnerListItem> = emptyList()
    private val runnersData = MutableLiveData<List<RunnerListItem>>()
    /**
     * This emits only when the new list differs by equals from the last one, so a query that
     * matches the same runners, or a reload with identical data, does not notify observers.
     */
    private val distinctRunners = runnersData.distinctUntilChanged()
    val runners: LiveData<List<RunnerListItem>> get() = distinctRunners

    /**
     * Each ride becomes one row that copies its race's time, course, date and id; a day with races
     * of 10, 12 and 8 rides gives 30 rows.
     */
    private fun buildRunnerItems(races: List<RaceDetails>) {
        val items = mutableListOf<RunnerListItem>()
        races.forEach { race ->
            race.rides.forEach { ride ->
                race.bettingForecast
                // The ride and race references are the value of the first external reference
                // tagged "skybet", or null when there is none; they are passed to the odds button.
                items.add(
                    RunnerListItem(
                        runnerName = ride.horse.name,
                        runnerId = ride.horse.horseReference?.id,
                        raceTime = race.raceSummary.time,
                        raceName = race.raceSummary.courseName,
                        raceId = race.raceSummary.raceSummaryReference.id,
                        raceDate = race.raceSummary.date,
                        odds = ride.betting?.currentOdds,
                        rideReference = ride.rideReference?.externalReference?.find { it.ref == "skybet" }?.value,
                        raceReference = race.raceSummary.raceSummaryReference.externalReference?.find { it.ref == "skybet" }?.value
                    )
                )
            }
        }
        // The ordering uses the natural String comparison, which is case-sensitive, and rows with
        // equal names keep their build order because the sort is stable.
        if (items.size > 1) items.sortBy { it.runnerName }
        runnerItems = items
        runnersData.value = items
    }

    fun filterRunners(query: String) {
        // An empty query matches every runner, since every string contains the empty string; "ab"
        // matches both "Abbey Road" and "Cabaret".
        val filtered = runnerItems.filter { it.runnerName.contains(query, ignoreCase = true) }
        runnersData.value = filtered
    }

    private val loading = MutableLiveData(false)

    /**
     * Observers see false after a successful load, and true after a failed one while
     * networkMonitor reports a connection; until then the value stays at its initial false.
     */
    fun getLoading(): MutableLiveData<Boolean> = loading

    /**
     * days is an offset from today's local date, so 0 asks for today and 1 for tomorrow; the start
     * and end dates are equal, so each call covers a single day.
     */
    fun loadRaces(days: Int) {
        val startDate = java.time.LocalDate.now().plusDays(days.toLong())
        val endDate = java.time.LocalDate.now().plusDays(days.toLong())
        fensaBexService.requestAbcGuide(startDate, endDate, object : ResultListener<List<RaceDetails>> {
            override fun onResult(result: Result2<List<RaceDetails>>) {
                if(result is Result2.Success) {val data = result.value
                    buildRunnerItems(data)
                    loading.value = false
                } else {
                    // On failure, loading changes only when the network is reported up; with no
                    // connection, or a null monitor value, it keeps its previous state.
                    if(networkMonitor.value == true)
                        loading.value = true
                }
            }
        })
    }

    /**
     * This fills the lateinit fields; any method that reads one of them before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.injectAbcGuide(this)
    }

    /**
     * Sends a subscription for a single horse on behalf of the given user; addCallback runs only
     * after the service reports success, and a failed result triggers neither the callback nor the
     * analytics event.
     */
    fun addToMyStable(horseId: Int, horseName: String, idToken: String, email: String, userId: String, addCallback: () -> Unit) {
        val user = User.Companion.create(userId, email)
        val sub = Subscription(horseId, SportType.HORSE, horseName)
        val userSub = UserSubscription(user, null, listOf(sub))
        fensaBexService.addSubscription(userSub, idToken, object : ResultListener<UserSubscription> {
            override fun onResult(result: Result2<UserSubscription>) {
                if(result is Result2.Success) {
                    addCallback.invoke()
                    val parameters = HashMap<String, Any?>()
                    parameters[EventParameter.MY_STABLE_HORSE_NAME.value] = horseName
                    parameters[EventParameter.MY_STABLE_HORSE_ID.value] = horseId
                    eventManager.logEvent(AppsFlyerEvent.add_myStable, parameters)
                }
            }

        })
    }

    /**
     * Reads the affiliate link from remote config under AffiliateId.AbcOdds on every call instead
     * of caching it.
     */
    fun getAbcOddsUrl(): String {
        return remoteConfig.getAffiliateLink(AffiliateId.AbcOdds)
    }
}
