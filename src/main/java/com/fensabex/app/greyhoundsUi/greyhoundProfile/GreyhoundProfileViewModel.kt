/*
 * Loads one greyhound from FensaBexService into LiveData for the profile screen and keeps an error
 * flag beside it. The services are lateinit and filled by inject through AppComponent, so
 * loadGreyhound must not run before injection.
 */
package com.fensabex.app.greyhoundsUi.greyhoundProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Greyhound
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.preference.PreferenceHelper
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService

class GreyhoundProfileViewModel() : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var fensaBexService: FensaBexService
    lateinit var preferences: PreferenceHelper
    lateinit var networkMonitor: NetworkStatusLiveData
    val greyhound = MutableLiveData<Greyhound>()
    val error = MutableLiveData(false)

    fun loadGreyhound(greyhoundId: Int) {
        fensaBexService.requestGreyhound(greyhoundId, object : ResultListener<Greyhound> {
            override fun onResult(result: Result2<Greyhound>) {
                if (result is Result2.Success) {
                    greyhound.value = result.value
                    error.value = false
                } else {
                    // A failure keeps any greyhound already shown and raises error only while the
                    // monitor reports a connection; offline or a null state leaves the flag
                    // unchanged, and the next success clears it.
                    if (networkMonitor.value == true) error.value = true
                }
            }
        })
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectGreyhoundProfile(this)
    }
}
