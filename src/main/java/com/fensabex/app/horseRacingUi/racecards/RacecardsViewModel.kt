package com.fensabex.app.horseRacingUi.racecards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.model.Country
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.TopRatedHorse
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.util.ExternalLinkHelper
import java.time.LocalDate

/**
 * The lateinit services are filled in by inject(). Reading any of them before that throws
 * UninitializedPropertyAccessException.
 */
class RacecardsViewModel : ViewModel(), AppComponent.ViewModelInjector {

    /**
     * Landing tab taken from Remote Config: 1 when the configured value is 1, otherwise 0.
     */
    val displayMode: Int
        get() = if (remoteConfig.racecardsLandingTab == 1) 1 else 0

    lateinit var fensaBexService: FensaBexService
    lateinit var authStateManager: AuthStateManager
    lateinit var externalLinkHelper: ExternalLinkHelper
    lateinit var eventManager: EventLogger
    lateinit var remoteConfig: RemoteConfigSource
    lateinit var networkMonitor: NetworkStatusLiveData

    lateinit var dataService: Logger

    /** List of dates, starting from today */
    lateinit var raceDates: List<LocalDate>

    var autoRefresh: Boolean = true

    // Distinct view of |loadingData|, exposed publicly
    val loadingState: LiveData<Boolean>
        get() = loadingDistinct

    // Managed by MutableLiveData |selectedDate|, exposed publicly
    val selectedDateData: LiveData<LocalDate?>
        get() = selectedDate

    // Managed by MutableLiveData |tipsEnabled|, exposed publicly
    val tipsEnabledData: LiveData<Boolean>
        get() = tipsEnabled

    private val racecardsData = MutableLiveData<List<StyleProvider>>()
    /**
     * Equal lists are not re-emitted, so a reload that returns the same data does not notify
     * observers.
     */
    private val racecardsDistinct = racecardsData.distinctUntilChanged()

    private val allRacecardsData = MutableLiveData<List<StyleProvider>>()
    private val allRacecardsDistinct = allRacecardsData.distinctUntilChanged()

    private fun getTipsRacecards() = racecardsDistinct

    private fun getAllRacecards() = allRacecardsDistinct

    private val loadingData = MutableLiveData(false)

    private val loadingDistinct = loadingData.distinctUntilChanged()

    /**
     * Selects whether [racecards] exposes the tips list or the list of all entries.
     */
    val showTips = MutableLiveData(false)

    /**
     * The tips list when [showTips] is true, otherwise the list of all entries.
     */
    val racecards: LiveData<List<StyleProvider>> =
        showTips.switchMap { showTips -> if (showTips) getTipsRacecards() else getAllRacecards() }

    /**
     * Set to true when a racecards request fails while the network is online.
     */
    private val tipsEnabled = MutableLiveData<Boolean>(false)

    /** Exposed through selectedDateData instead of the MutableLiveData */
    private val selectedDate = MutableLiveData<LocalDate?>()

    /**
     * raceDates is only assigned here. Reading it before the first call throws, and it must be
     * called again after midnight to keep starting at today.
     */
    fun reloadRaceDates() {
        initRaceDates()
    }

    /**
     * @param topRatedHorse
     * @return True if all the fields in |topRatedHorse| contain some data.
     */
    private fun hasTopRatedInfo(topRatedHorse: TopRatedHorse?): Boolean {
        // A null topRatedHorse makes every field null, so the result is false.
        return !topRatedHorse?.horseName.isNullOrEmpty()
                && !topRatedHorse?.saddleClothNumber.isNullOrEmpty()
                && !topRatedHorse?.odds.isNullOrEmpty()
    }

    private fun initRaceDates() {
        var date = LocalDate.now()
        val dates = mutableListOf<LocalDate>()
        // This builds PAGE_COUNT consecutive dates. With PAGE_COUNT = 8 that is today through
        // today + 7.
        for (i in 0 until PAGE_COUNT) {
            dates.add(date)
            date = date.plusDays(1)
        }
        raceDates = dates
    }

    /**
     * Called when new racing data is posted by FensaBexService.
     * Builds two flattened lists of meetings followed by their races.
     *
     * @param source List of Race Meetings posted by FensaBexService
     * @param date Date that the raw data is for
     */
    private fun buildRaceLists(source: List<Meeting>, date: LocalDate) {
        val allEntries: MutableList<StyleProvider> = mutableListOf()
        val racecards: MutableList<StyleProvider> = mutableListOf()

        // The loading flag is only set for today's race requests
        val isToday = date == LocalDate.now()
        loadingData.value = isToday

        // Both lists keep the source order, with each meeting followed directly by its races. An
        // empty source sets both lists to empty.
        for (meet in source) {
            allEntries.add(meet)
            racecards.add(meet)
            for (mRace in meet.races) {
                allEntries.add(mRace)
                // For today's races with top rated info, add a copy marked as
                // secondary content to the second list.
                if (isToday && hasTopRatedInfo(mRace.topRatedHorse)) {
                    // The copy is marked so that allEntries keeps the same race object with its
                    // list type unchanged.
                    val cloned = mRace.copy()
                    cloned.listType = TextStyle2.TYPE_SECONDARY_CONTENT
                    racecards.add(cloned)
                } else {
                    racecards.add(mRace)
                }
            }
        }

        allRacecardsData.value = allEntries
        racecardsData.value = racecards
    }

    fun fetchRacecards(date: LocalDate) {
        fensaBexService.requestFullResultsByDate(
            date,
            object : ResultListener<List<Meeting>> {
                override fun onResult(result: Result2<List<Meeting>>) {
                    // Any result other than Success is handled as a failed request.
                    if (result is Result2.Success<*>) {
                        val meetings: List<Meeting> = if (remoteConfig.showInternationalRaces) {
                            // Keep all meetings
                            result.value as List<Meeting>
                        } else {
                            // Filter UK Only
                            (result.value as List<Meeting>).filter { meet ->
                                Country.UK_COUNTRY_IDS.contains(meet.countryId)
                            }
                        }

                        // publish to LiveData
                        buildRaceLists(meetings, date)

                        // A successful load clears any earlier failure flag.
                        tipsEnabled.value = false
                    } else {
                        // Request failed: only flag it when the network is online.
                        val isNetworkOnline = networkMonitor.value
                        // A null network status counts as offline, so the flag is left unchanged.
                        if (isNetworkOnline == true) {
                            tipsEnabled.value = true
                        }
                    }
                }
            }
        )
    }

    fun getRacecardOddsConfig(): String {
        return remoteConfig.getAffiliateLink(AffiliateId.RacecardOdds)
    }

    fun setSelectedDate(value: LocalDate?) {
        selectedDate.value = value
    }

    companion object {
        /** Number of pages, including Next Off and Early Entries */
        const val PAGE_COUNT = 8
    }

    /**
     * This supplies every lateinit dependency of this ViewModel.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.injectRacecards(this)
    }
}
