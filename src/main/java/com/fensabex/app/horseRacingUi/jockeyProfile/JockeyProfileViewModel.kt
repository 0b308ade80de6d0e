/*
 * Holds one jockey's profile for the screen and fetches it through FensaBexService. loadJockey
 * passes a listener to requestJockey. On success the listener publishes the profile, its previous
 * results and its future entries to three LiveData fields. inject hands this object to
 * AppComponent.injectJockeyProfile, and fensaBexService must be set before loadJockey runs because
 * it is lateinit.
 */
package com.fensabex.app.horseRacingUi.jockeyProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Jockey
import com.fensabex.app.model.JockeyProfile
import com.fensabex.app.model.RunResult
import com.fensabex.app.model.UnsafeModelReference
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2 as Result
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService

class JockeyProfileViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var fensaBexService: FensaBexService
    lateinit var apiService: NetworkStatusLiveData
    var jockeyProfile: MutableLiveData<JockeyProfile> = MutableLiveData()
    var recentRuns: MutableLiveData<List<RunResult>> = MutableLiveData()
    var runResults: MutableLiveData<List<RunResult>> = MutableLiveData()

    override fun inject(appComponent: AppComponent) {
        appComponent.injectJockeyProfile(this)
    }

    fun loadJockey(jockeyId: Int) {
        fensaBexService.requestJockey(jockeyId, object : ResultListener<JockeyProfile> {
            override fun onResult(result: Result<JockeyProfile>) {
                // Any Result case other than Success, a loading state included, takes the else
                // branch.
                when (result) {
                    is Result.Success -> {
                        val newProfile: JockeyProfile = result.value
                        jockeyProfile.value = newProfile
                        recentRuns.value = newProfile.previousResults
                        runResults.value = newProfile.futureEntries
                    }
                    else -> {
                        // The "Not Found" placeholder keeps jockeyProfile non-null, so the
                        // activity's null check sends no further request; recentRuns and
                        // runResults keep their earlier values.
                        jockeyProfile.value = JockeyProfile(Jockey(UnsafeModelReference(null, emptyList()), "Not Found"), null, null)
                    }
                }
            }
        })
    }
}
