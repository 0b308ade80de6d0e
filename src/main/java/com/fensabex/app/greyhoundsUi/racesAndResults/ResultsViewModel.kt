package com.fensabex.app.greyhoundsUi.racesAndResults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Meeting
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

class ResultsViewModel : ViewModel(), AppComponent.ViewModelInjector {

    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    @Inject
    public lateinit var fensaBexService: FensaBexService

    /**
     * live data to stream the meetings list
     */
    val meetings = MutableLiveData<List<Meeting>>()

    /**
     * live data set to true when a request failed while the network was available
     */
    val loading = MutableLiveData(false)

    /**
     * The injected fields stay uninitialised until this runs, so calling loadMeetings first
     * throws.
     */
    override fun inject(injector: AppComponent) {
        injector.injectRaces(this)
    }

    fun loadMeetings(fromUTC: Long, toUTC: Long) {
        fensaBexService.requestGreyhoundRacecards(fromUTC, toUTC, object : ResultListener<List<Meeting>> {
            override fun onResult(result: Result2<List<Meeting>>) {
                when (result) {
                    is Result2.Success -> {
                        // setValue must run on the main thread, so the listener must be called
                        // there.
                        meetings.setValue(result.value)
                        loading.value = false
                    }
                    else -> {
                        // A failure while the network is down leaves loading unchanged.
                        if (networkMonitor.value == true) {
                            loading.value = true
                        }
                    }
                }
            }
        })
    }
}
