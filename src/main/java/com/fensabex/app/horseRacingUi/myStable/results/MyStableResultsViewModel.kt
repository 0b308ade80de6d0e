/*
 * Holds the races for the user's stable as LiveData and fills it in two requests. loadSubscription
 * first looks up the user's subscription, then, if it lists horses, requests stable results, whose
 * callback writes myStableRaces. The service fields are lateinit and set by inject, so inject must
 * run before loadSubscription.
 */
package com.fensabex.app.horseRacingUi.myStable.results

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.MyStableRaces
import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.Logger
import com.fensabex.app.service.fensaBex.FensaBexService

 class MyStableResultsViewModel : ViewModel(), AppComponent.ViewModelInjector
 {
    
    lateinit var logger: Logger
    
    lateinit var fensaBexService: FensaBexService
    
    lateinit var authStateManager: AuthStateManager
    
    // Written by MyStableRacesCallback; after a failed results request it holds an empty
    // MyStableRaces rather than null.
    val myStableRaces: MutableLiveData<MyStableRaces> = MutableLiveData()
    
    override fun inject(appComponent: AppComponent)
    {
        appComponent.injectStableResults(this)
    }
    
    fun loadSubscription(idToken: String, email: String, userId: String)
    {
        // A failed lookup, a missing subscription, or a null or empty subscription list requests no results
        // and leaves myStableRaces unchanged.
        requestSubscription(idToken, email, userId) subscription@{
            if (it == null)
            {
                return@subscription
            }
            val horseIds = it.subscription ?: return@subscription
            if (horseIds.isEmpty())
            {
                return@subscription
            }
            // The whole subscription, not only its horse ids, is sent with the results request.
            fensaBexService.requestMyStableResults(it, MyStableRacesCallback(this))
        }
    }
    
    private fun requestSubscription(
        idToken: String,
        email: String,
        userId: String,
        callback: (UserSubscription?) -> Unit
    )
    {
        // SubscriptionCallback turns any non-success result into null, which loadSubscription
        // treats as nothing to request.
        fensaBexService.searchSubscriptions(
            idToken, userId, email,
            SubscriptionCallback(callback)
        )
    }
 }
