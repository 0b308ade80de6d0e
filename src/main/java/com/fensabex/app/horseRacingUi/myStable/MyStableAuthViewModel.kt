package com.fensabex.app.horseRacingUi.myStable

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import net.openid.appauth.AuthState

class MyStableAuthViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var authStateManager: AuthStateManager

    /**
     * This stays null until onChanged records an isAuthorized result. It is kept here so it outlives the
     * fragment's view.
     */
    var loggedIn: Boolean? = null

    /**
     * The lazy delegate defers reading authStateManager until first use. Reading the lateinit
     * field before inject has set it would throw UninitializedPropertyAccessException.
     */
    val authStateLiveData: LiveData<AuthState> by lazy {
        authStateManager.authState
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectMyStable(this)
    }
}
