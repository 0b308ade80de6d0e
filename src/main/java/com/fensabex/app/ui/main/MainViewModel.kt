/*
 * Holds main-screen state: whether the app must be updated, judged by comparing a remote minimum
 * version with a hard-coded version code, and whether a location gate screen should show, derived
 * from LocationGate events. Its service fields are filled by inject, which must run before any
 * other method touches them.
 */
package com.fensabex.app.ui.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.service.Logger
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.cookie.CookieBanner
import com.fensabex.app.service.location.LocationGate
import com.fensabex.app.service.location.LocationGateEvent
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.notification.NotificationController
import com.fensabex.app.service.fensaBex.FensaBexService

class MainViewModel : ViewModel(), AppComponent.ViewModelInjector {

    lateinit var fensaBexService: FensaBexService
    lateinit var logger: Logger
    lateinit var remoteConfig: RemoteConfigSource
    lateinit var notificationService: NotificationController
    lateinit var cookieService: CookieBanner
    lateinit var networkService: NetworkStatusLiveData
    lateinit var locationGate: LocationGate

    val updateRequired = MutableLiveData<Boolean>()
    val locationStatus = MediatorLiveData<Boolean>()

    /**
     * postValue lets this run off the main thread; e.g. a remote minimum of 3200 exceeds 3181 and
     * posts true, while 3181 itself posts false.
     */
    fun checkMinimumVersion() {
        val currentVersionCode = 3181L
        updateRequired.postValue(remoteConfig.minimumVersion > currentVersionCode)
    }

    fun isFeatureEnabled(): Boolean {
        return remoteConfig.showOneTrustPrompt
    }

    /**
     * Null and any event not listed map to false; the value is set directly, which relies on
     * MediatorLiveData delivering source changes on the main thread.
     */
    private fun onLocationState(state: LocationGateEvent?) {
        locationStatus.value = when (state) {
            LocationGateEvent.SHOW_ERROR,
            LocationGateEvent.SHOW_PERMISSION_REQUEST,
            LocationGateEvent.SHOW_LOCATION_SETTINGS,
            LocationGateEvent.INVALID_LOCATION,
            LocationGateEvent.CANNOT_FIND_LOCATION,
            LocationGateEvent.SHOW_LOADING,
            LocationGateEvent.SHOW_MISSING_PERMISSION,
            LocationGateEvent.SHOW_LOCATION_NOT_ENABLED -> true
            else -> false
        }
    }

    override fun inject(appComponent: AppComponent) {
        // Injection must come first because the next statement reads the lateinit locationGate.
        appComponent.injectMainNavigator(this)

        // Complex mapping from underlying LiveData => locationStatus
        locationStatus.addSource(locationGate.stageState, ::onLocationState)
    }
}
