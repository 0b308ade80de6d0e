package com.fensabex.app.greyhoundsUi.fastResults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.GreyhoundFastResult
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService

/**
 * fensaBexService and networkMonitor are lateinit and set by inject, so calling loadResults
 * before injection throws.
 */
class FastResultsViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var fensaBexService: FensaBexService
    lateinit var networkMonitor: NetworkStatusLiveData
    val results = MutableLiveData<List<GreyhoundFastResult>>()
    val loading = MutableLiveData(false)

    override fun inject(appComponent: AppComponent) {
        appComponent.injectGreyhoundFastResults(this)
    }

    fun loadResults() {
        fensaBexService.requestGreyhoundFastResults(object : ResultListener<List<GreyhoundFastResult>> {
            override fun onResult(result: Result2<List<GreyhoundFastResult>>) {
                if (result is Result2.Success) {
                    results.value = result.value
                    loading.value = false
                } else {
                    // On failure the last results stay shown. The loading flag, which the layout
                    // shows as the network error, is raised only while the monitor reports a
                    // connection, so an offline or unknown (null) state leaves it unchanged.
                    if (networkMonitor.value == true) loading.value = true
                }
            }
        })
    }
}
