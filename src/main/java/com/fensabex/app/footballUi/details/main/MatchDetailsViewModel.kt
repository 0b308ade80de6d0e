/*
 * Holds the match for the details screen. inject has AppComponent fill in the service and network
 * monitor, and loadMatch writes each successful result into match. Failed requests leave the last
 * match in place.
 */
package com.fensabex.app.footballUi.details.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Match
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService

class MatchDetailsViewModel() : ViewModel(), AppComponent.ViewModelInjector {

    /**
     * Assigned by injectDetailsMain; loadMatch before inject throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fensaBexService: FensaBexService

    lateinit var networkMonitor: NetworkStatusLiveData

    val match = MutableLiveData<Match>()

    override fun inject(appComponent: AppComponent) {
        appComponent.injectDetailsMain(this)
    }

    fun loadMatch(matchId: Int) {
        fensaBexService.requestMatchDetails(matchId, object : ResultListener<Match> {
            override fun onResult(result: Result2<Match>) {
                if (result is Result2.Success) {

                    // setValue requires the callback to arrive on the main thread.
                    match.value = result.value
                }
            }
        })
    }
}
