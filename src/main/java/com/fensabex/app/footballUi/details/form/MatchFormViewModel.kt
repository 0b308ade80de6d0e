/*
 * Holds a match's form for the fragment and fetches it through the injected FensaBexService.
 * loadForm posts a successful result to form and clears loading; any other result sets loading to
 * true only while the network monitor reports true.
 */
package com.fensabex.app.footballUi.details.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.MatchForm
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

class MatchFormViewModel : ViewModel(), AppComponent.ViewModelInjector {
    @Inject
    lateinit var fensaBexService: FensaBexService

    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    val form = MutableLiveData<MatchForm>()
    val loading = MutableLiveData<Boolean>(false)

    override fun inject(appComponent: AppComponent) = appComponent.injectForm(this)

    /**
     * inject must have run first, because both lateinit services are read here; postValue lets the
     * listener call back on any thread.
     */
    fun loadForm(matchId: Int) {
        fensaBexService.requestMatchForm(matchId, object : ResultListener<MatchForm?> {
            override fun onResult(result: Result2<MatchForm?>) {
                if (result is Result2.Success) {
                    // A success carrying null still posts null to form, so the fragment's onResume
                    // requests the form again.
                    form.postValue(result.value)
                    loading.postValue(false)
                }else{
                    if (networkMonitor.value == true) {
                        loading.postValue(true)
                    }
                }
            }
        })
    }
}
