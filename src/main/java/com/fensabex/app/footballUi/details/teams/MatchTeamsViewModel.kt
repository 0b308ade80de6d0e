/*
 * Fetches match details from the injected service and publishes them to the fragment through
 * LiveData. A success sets the match and clears the no-lineup flag. A failure raises the flag only
 * when the network monitor reports true, so a failure while offline leaves it as it was. The
 * lateinit services must be filled through inject before loadMatch is called.
 */
package com.fensabex.app.footballUi.details.teams

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Match
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

class MatchTeamsViewModel : ViewModel(), AppComponent.ViewModelInjector {

    private var _matchLiveData: MutableLiveData<Match> = MutableLiveData()
    private var _noLineupFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val matchLiveData get() = _matchLiveData
    val noLineupFlag get() = _noLineupFlag

    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    @Inject
    lateinit var fensaBexService: FensaBexService

    fun loadMatch(matchId: Int) {
        fensaBexService.requestMatchDetails(matchId, object : ResultListener<Match> {
            override fun onResult(result: Result2<Match>) {
                if (result is Result2.Success) {
                    _matchLiveData.value = result.value
                    _noLineupFlag.value = false
                } else if (networkMonitor.getValue() == true) {
                    _noLineupFlag.value = true
                }
            }
        })
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
