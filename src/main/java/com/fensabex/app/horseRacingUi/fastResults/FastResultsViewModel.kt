/*
 * Holds the fast race results list and a loading flag for a screen. It fills the list from a
 * one-shot service request, then merges single results pushed over a subscription. Both paths
 * write the same mutableResults source, and observers read it through a distinctUntilChanged view.
 * Every field is injected through inject, which has to run before any other method uses them. On a
 * failure on either path, loading is set to true only while networkMonitor's value is true.
 */
package com.fensabex.app.horseRacingUi.fastResults

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.di.AppComponent.ViewModelInjector
import com.fensabex.app.model.FastResult
import com.fensabex.app.service.Logger
import com.fensabex.app.service.ReviewHelper
import com.fensabex.app.service.analytics.AnalyticsEvent
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.aws.AwsMqttClient
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.preference.AppPreferences
import com.fensabex.app.service.fensaBex.Result2 as Result
import com.fensabex.app.service.fensaBex.ResultCallback
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

class FastResultsViewModel : ViewModel(), ViewModelInjector {
    companion object

    @Inject
    lateinit var authStateManager: AuthStateManager

    @Inject
    lateinit var service: Logger

    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    @Inject
    lateinit var preferenceService: AppPreferences

    @Inject
    lateinit var reviewPromptManager: ReviewHelper

    @Inject
    lateinit var analyticsManager: AnalyticsSink

    @Inject
    lateinit var eventManager: EventLogger

    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    @Inject
    lateinit var pubSubService: AwsMqttClient

    @Inject
    lateinit var fensaBexService: FensaBexService

    /**
     * Both loadResults and subscribeToUpdates write this source, and it is never exposed directly.
     */
    private val mutableResults = MutableLiveData<List<FastResult>>()
    /**
     * distinctUntilChanged compares with equals, so assigning a list equal to the last emitted one
     * does not notify observers.
     */
    val results : LiveData<List<FastResult>> = mutableResults.distinctUntilChanged()
    /**
     * Starts false. A successful load or merge sets it false, and only a failure while the network
     * is up sets it true.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = mutableLoading

    /**
     * The count is incremented before the check, so the first call compares 1. The prompt fires
     * only when the count is exactly 5, so with counts going 4 to 5 it prompts, and from 5 to 6 it
     * does not.
     */
    fun recordVisitAndPrompt(activity: Activity) {
        preferenceService.FastResultsVisitCount++
        if(remoteConfig.fastResultsReviewPrompt && preferenceService.FastResultsVisitCount == 5){
            reviewPromptManager.requestReview(activity)
        }
    }

    fun loadResults(){
        // Whether international results are included is read from remote config at the time of
        // each call.
        fensaBexService.requestFastResults(remoteConfig.showInternationalFastResults, object :
            ResultListener<List<FastResult>> {
            override fun onResult(result: Result<List<FastResult>>) {
                when (result) {
                    is Result.Success ->{
                        // A null or empty successful response keeps the list already shown instead
                        // of clearing it, but it still ends the loading state.
                        if(!result.value.isNullOrEmpty()) mutableResults.value = result.value
                        mutableLoading.value = false
                    }
                    else -> {
                        // The old list stays. A null or false network value leaves loading
                        // unchanged.
                        if(networkMonitor.value == true)
                            mutableLoading.value = true
                    }
                }
            }
        })

    }

    /**
     * Betting is allowed when canLinkTo has no value or its value contains "bet", and in both
     * cases only if showFreeBets is on.
     */
    fun canPlaceBets(): Boolean {
        return (authStateManager.canLinkTo.value == null ||
                authStateManager.canLinkTo.value!!.contains("bet")
                ) &&
                remoteConfig.showFreeBets
    }

    /**
     * Fills the lateinit fields, and any of them read before this throws
     * UninitializedPropertyAccessException.
     */
    override fun inject(appComponent: AppComponent) = appComponent.injectHorseFastResults(this)

    /**
     * Each pushed result is merged by meeting id and race id. A matching entry is replaced in
     * place, otherwise the result is prepended. For example, [A(m1,r1), B(m1,r2)] plus a push
     * C(m1,r2) gives [A, C], and a push D(m2,r1) gives [D, A, B].
     */
    fun subscribeToUpdates() {
        pubSubService.subscribeToFastResults(object: ResultCallback<FastResult>{
            override fun onResult(result: Result<FastResult>) {
                when (result) {
                    is Result.Success ->{
                        analyticsManager.recordEvent(AnalyticsEvent.FastResultsEvent(FastResultsEvent.MESSAGE_PUSHED))
                        // This reads the source list, which stays current even while the distinct
                        // copy has no active observer.
                        if(mutableResults.value == null){
                            // With no list yet, the first push becomes a one-item list and loading
                            // is left as it is.
                            mutableResults.value = listOf(result.value)
                            return
                        }
                        // Works on a new list, so the value assigned below is a fresh instance
                        // that can be compared with the old one.
                        val newList = mutableResults.value?.toMutableList()
                        // An existing empty list is left untouched
                        if (!newList.isNullOrEmpty()) {
                            // A match needs both ids equal, and find stops at the first match.
                            var replace = newList.find {
                                it.meetingReference.id == result.value.meetingReference.id && it.raceReference.id == result.value.raceReference.id
                            }
                            val index = if(replace != null) newList.indexOf(replace) else -1
                            if(index != -1) {
                                newList[index] = result.value
                            } else
                                newList.add(0, result.value)
                            mutableResults.value = newList
                            mutableLoading.value = false
                        }
                    }
                    else -> {
                        analyticsManager.recordEvent(AnalyticsEvent.FastResultsEvent(FastResultsEvent.MESSAGE_FAILED))
                        // Same failure rule as loadResults.
                        if(networkMonitor.value == true)
                            mutableLoading.value = true
                    }
                }
            }
        })
    }

    /**
     * Ends the push feed that subscribeToUpdates started, after which pushed results are no longer
     * merged.
     */
    fun unsubscribe() {
        pubSubService.unsubscribeAll()
    }
}
