/*
 * Loads the match for the stats tab through the injected service, publishing it in match. loading
 * is cleared on success and set when a request fails while the network monitor reports connected.
 * A failure while offline leaves both values untouched.
 */
package com.fensabex.app.footballUi.details.stats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Match
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService

class StatsViewModel() : ViewModel(), AppComponent.ViewModelInjector {

    lateinit var networkMonitor: NetworkStatusLiveData

    lateinit var fensaBexService: FensaBexService

    /**
     * The private setter only stops the LiveData reference from being replaced; other code can
     * still post values into it.
     */
    var match = MutableLiveData<Match>()
        private set
    var loading = MutableLiveData<Boolean>(false)
        private set

    override fun inject(appComponent: AppComponent) {
        appComponent.injectStats(this)
    }

    fun loadMatch(matchId: Int) {
        fensaBexService.requestMatchDetails(
                matchId,
                object : ResultListener<Match> {
                    override fun onResult(result: Result2<Match>) {
                        if (result is Result2.Success<Match>) {

                            match.value = result.value
                            loading.value = false

                        } else
                            if (networkMonitor.value == true) {
                                loading.value = true // a network error has occurred
                            }
                    }
                })
    }
}
