/*
 * Loads a date's football matches from FensaBexService, then filters and groups them and exposes
 * the outcome as LiveData for the results fragment. A successful response updates liveGamesCount
 * from all matches, posts the kept matches grouped into a map sorted by competition, and clears
 * loading. A failure sets loading only while the network monitor reports connected. The
 * bettingEnabled flag is set by the fragment from account link rights and gates bets, and the
 * injected fields must be filled through inject before loadResults or getFootballOdds uses them.
 */
package com.fensabex.app.footballUi.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.di.AppComponent.ViewModelInjector
import com.fensabex.app.model.Competition
import com.fensabex.app.model.Match
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.FensaBexService
import java.time.LocalDate
import java.util.LinkedHashMap
import java.util.SortedMap
import javax.inject.Inject

class FootballResultsViewModel : ViewModel(), ViewModelInjector {

    @Inject
    lateinit var fensaBexService: FensaBexService
    @Inject
    lateinit var sessionService: Logger
    @Inject
    lateinit var authStateManager: AuthStateManager
    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData
    @Inject
    lateinit var eventManager: EventLogger
    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    /**
     * Keyed by competition in sortOrder order, and each value holds that competition's matches in
     * response order.
     */
    val resultsLiveData = MediatorLiveData<SortedMap<Competition, MutableList<Match>>>()
    val liveGamesCount: MutableLiveData<Int> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts true, so bets are allowed until link rights say otherwise.
     */
    private var bettingEnabled = true
    val isBettingEnabled: Boolean get() = bettingEnabled
    fun setBettingEnabled(enabled: Boolean) {
        bettingEnabled = enabled
    }

    fun getFootballOdds(): String {
        return remoteConfig.getAffiliateLink(AffiliateId.FootballOdds)
    }

    /**
     * With showLiveGamesOnly true, only in-play matches are kept. For example, 10 matches with 3
     * in play give a 3-match result, while liveGamesCount is 3 in both modes.
     */
    fun loadResults(date: LocalDate, showLiveGamesOnly: Boolean) {
        fensaBexService.requestFootballResultsByDate(date, object : ResultListener<List<Match>>{
            override fun onResult(result: Result2<List<Match>>) {
                when (result) {
                    is Result2.Success -> {
                        val value = result.value
                        val results = mutableListOf<Match>()
                        value.forEach {
                            if (!showLiveGamesOnly || it.isInPlay())  {
                                results.add(it)
                            }
                        }
                        // Counted over the unfiltered response, not over results.
                        liveGamesCount.setValue(value.count { it.isInPlay() })
                        resultsLiveData.postValue(groupMatches(results))
                        loading.postValue(false)
                    }
                    else -> {
                        // A failure while offline leaves loading unchanged, and only a failure
                        // while connected posts true.
                        if (networkMonitor.value == true) {
                            loading.postValue(true)
                        }
                    }
                }
            }
        })
    }

    /**
     * Matches with a null competition are dropped. Each other match is appended to its
     * competition's list in input order, and the list is created the first time its competition
     * appears.
     */
    private fun groupMatches(matches: MutableList<Match>): SortedMap<Competition, MutableList<Match>> {
        val groupedByCompetition = LinkedHashMap<Competition, MutableList<Match>>()
        for (match in matches) {
            val competition = match.competition
            if (competition != null) {
                groupedByCompetition[competition] = groupedByCompetition[competition].let {
                    val list = it ?: mutableListOf()
                    list.add(match)
                    list
                }
            }
        }

        // Competitions are ordered by sortOrder, and two with equal sortOrder by their id, so each
        // keeps its own map entry.
        return groupedByCompetition.toSortedMap(
            Comparator<Competition> { o1, o2 ->
                return@Comparator compareValuesBy(
                    o1, o2,
                    { it.sortOrder },
                    { it.competitionReference.id }
                )
            }
        )
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectResults(this)
    }
}
