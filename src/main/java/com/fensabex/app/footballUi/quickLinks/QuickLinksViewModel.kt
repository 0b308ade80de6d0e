/*
 * Holds injected network, analytics and service objects, which inject fills through the app
 * component. It also keeps a match-list LiveData and two boolean flags. Each flag is paired with a
 * distinctUntilChanged view that emits only when the value differs from the one before.
 */
package com.fensabex.app.footballUi.quickLinks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Match
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

class QuickLinksViewModel : ViewModel(), AppComponent.ViewModelInjector {

    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    @Inject
    lateinit var analytics: EventLogger

    @Inject
    lateinit var fensaBexService: FensaBexService

    private val matchesLiveData: MutableLiveData<List<Match>> = MutableLiveData()

    private val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Setting false twice in a row reaches observers once, since the repeat equals the previous
     * value.
     */
    private val loading: LiveData<Boolean> = loadingFlag.distinctUntilChanged()

    private val refreshFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    private val refreshing: LiveData<Boolean> = refreshFlag.distinctUntilChanged()

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

}
