/*
 * Loads the races for the user's stable in two steps. First searchSubscriptions fetches the user's
 * subscriptions, and only if any exist is requestMyStableNextEntries called. MyStableRacesCallback
 * then writes the result into myStableRaces for observers. The lateinit service fields are set by
 * inject, which must run before fetchSubscription.
 */
package com.fensabex.app.horseRacingUi.myStable.nextEntries

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.MyStableRaces
import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.Logger
import com.fensabex.app.service.fensaBex.FensaBexService

class NextEntriesViewModel : ViewModel(), AppComponent.ViewModelInjector {

    lateinit var fensaBexService: FensaBexService
    lateinit var logger: Logger
    lateinit var authStateManager: AuthStateManager

    val myStableRaces = MutableLiveData<MyStableRaces>()

    override fun inject(appComponent: AppComponent) {
        appComponent.injectNextEntries(this)
    }

    fun fetchSubscription(idToken: String, email: String, userId: String) {
        requestSubscription(idToken, email, userId) {
            // A null result or an empty subscription list stops here, so myStableRaces keeps its
            // previous value.
            it?.let {
                if (it.subscription != null && it.subscription.isNotEmpty()) {
                    fensaBexService.requestMyStableNextEntries(it, MyStableRacesCallback(this))
                }
            }
        }
    }

    private fun requestSubscription(
        idToken: String,
        email: String,
        userId: String,
        callback: (UserSubscription?) -> Unit
    ) {
        fensaBexService.searchSubscriptions(
            idToken,
            userId,
            email,
            UserSubscriptionCallback(callback)
        )
    }

}
