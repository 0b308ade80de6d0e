/*
 * Loads a match and its events through the service and exposes them as LiveData, along with a
 * combined flag that is true only when both are non-null. Each load posts its result from the
 * listener with postValue, which may be called from any thread. The mediator recomputes the flag
 * whenever either source changes. The service fields are lateinit and filled by inject, so
 * injection has to happen before any load.
 */
package com.fensabex.app.footballUi.details.teams

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Match
import com.fensabex.app.model.MatchEvents
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

/**
 * The ViewModel used by [TeamLineupFragment].
 */
class TeamLineupViewModel : ViewModel(), AppComponent.ViewModelInjector {

    //region inject initializations
    @Inject
    lateinit var networkService: NetworkStatusLiveData
    @Inject
    lateinit var fensaBexService: FensaBexService
    //endregion

    //region mutable variables
    var matchLiveData = MutableLiveData<Match>()
    var eventsLiveData = MutableLiveData<MatchEvents>()
    /**
     * Set to false after a successful request and true after a failed one.
     */
    var loadingLiveData = MutableLiveData<Boolean>(false)
    val combinedLiveData = MediatorLiveData<Boolean>()
    //endregion

    init {
        // Sources are added once here; for example, when the match arrives first the flag is
        // false, and once the events arrive it turns true. MediatorLiveData only listens to them
        // while it has an active observer.
        combinedLiveData.addSource(matchLiveData) {
            onMatchChanged(it)
        }
        combinedLiveData.addSource(eventsLiveData) {
            onEventsChanged(it)
        }
    }

    //region internal methods
    override fun inject(appComponent: AppComponent) {
        appComponent.injectTeamsDetail(this)
    }

    internal fun loadMatch(matchId: Int) {
        fensaBexService.requestMatchDetails(matchId, object : ResultListener<Match> {
            override fun onResult(result: Result2<Match>) {
                // A failed request leaves the current match value untouched and only sets the
                // loading flag to true.
                if (result is Result2.Success<Match>) {
                    matchLiveData.postValue(result.value)
                    loadingLiveData.postValue(false)
                } else {
                    loadingLiveData.postValue(true)
                }
            }
        })
    }

    internal fun loadMatchEvents(matchId: Int) {
        fensaBexService.requestMatchEvents(matchId, false, object : ResultListener<MatchEvents> {
            override fun onResult(result: Result2<MatchEvents>) {
                if (result is Result2.Success<MatchEvents>) {
                    eventsLiveData.postValue(result.value)
                    loadingLiveData.postValue(false)
                } else {
                    loadingLiveData.postValue(true)
                }
            }
        })
    }

    private fun onMatchChanged(value: Match?) {
        // The flag depends on both values; a null match always gives false.
        combinedLiveData.value = (value != null && eventsLiveData.value != null)
    }

    private fun onEventsChanged(value: MatchEvents?) {
        combinedLiveData.value = (value != null && matchLiveData.value != null)
    }
    //endregion

}
