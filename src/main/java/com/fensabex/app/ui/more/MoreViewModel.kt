/*
 * Hands the More screen the live auth state and an affiliate link from remote config. Its lateinit
 * dependencies are filled in by AppComponent through inject, which must run before either
 * accessor.
 */
package com.fensabex.app.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import net.openid.appauth.AuthState

class MoreViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var sessionManager: Logger
    lateinit var eventManager: EventLogger
    lateinit var authStateManager: AuthStateManager
    lateinit var remoteConfig: RemoteConfigSource

    override fun inject(appComponent: AppComponent) {
        appComponent.injectMore(this)
    }

    fun authStateLiveData(): LiveData<AuthState> =
        authStateManager.authState

    /**
     * Looks the link up again on every call rather than caching it.
     */
    fun getSkyBetLink(): String = remoteConfig.getAffiliateLink(AffiliateId.MoreSkyBetLink)
}
