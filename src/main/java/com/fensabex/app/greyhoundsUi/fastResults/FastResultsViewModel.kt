package com.fensabex.app.greyhoundsUi.fastResults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.GreyhoundFastResult
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result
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
    val error = MutableLiveData(false)

    override fun inject(appComponent: AppComponent) {
        appComponent.injectGreyhoundFastResults(this)
    }

    fun loadResults() {
        fensaBexService.requestGreyhoundFastResults(object : ResultListener<List<GreyhoundFastResult>> {
            override fun onResult(result: Result<List<GreyhoundFastResult>>) {
                if (result is Result.Success) {
                    results.value = result.value
                    error.value = false
                } else {
                    // On failure the last results stay shown. The error flag is raised only while
                    // the monitor reports a connection, so an offline or unknown (null) state
                    // leaves it unchanged.
                    if (networkMonitor.value == true) error.value = true
                }
            }
        })
    }
}
