/*
 * Loads a profile's run results through the injected service and publishes them as two LiveData
 * lists, previous results and future entries, which ProfileResultsFragment observes. Each load
 * method issues one request and, on success, sets both lists from the response; any other outcome
 * leaves the lists as they were. Greyhound loads set only previousResults.
 */
package com.fensabex.app.horseRacingUi.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Greyhound
import com.fensabex.app.model.Horse
import com.fensabex.app.model.JockeyProfile
import com.fensabex.app.model.RunResult
import com.fensabex.app.model.TrainerProfile
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

class ProfileViewModel : ViewModel(), AppComponent.ViewModelInjector {

    /**
     * Setting value, as every callback here does, is allowed only on the main thread, so results
     * must be delivered there.
     */
    val previousResults = MutableLiveData<List<RunResult>?>()
    val futureEntries = MutableLiveData<List<RunResult>?>()

    /**
     * Filled by inject; calling any load method before injection throws, because the property is
     * lateinit.
     */
    @Inject
    lateinit var fensaBexService: FensaBexService

    @Inject
    lateinit var network: NetworkStatusLiveData

    fun loadHorseResults(horseId: Int) {
        fensaBexService.requestHorse(horseId, object: ResultListener<Horse> {
            override fun onResult(result: Result2<Horse>) {
                if (result is Result2.Success) {
                    val horse = result.value
                    // Each entry is paired with the horse itself; a null list from the service
                    // becomes a null value, which the fragment shows as no results.
                    previousResults.value = horse.previousResults?.map { runResult ->
                        RunResult(horse, runResult)
                    }
                    futureEntries.value = horse.futureEntries?.map { runResult ->
                        RunResult(horse, runResult)
                    }
                }
            }
        })
    }

    fun loadTrainerResults(trainerId: Int) {
        fensaBexService.requestTrainer(trainerId, object: ResultListener<TrainerProfile> {
            override fun onResult(result: Result2<TrainerProfile>) {
                if (result is Result2.Success) {
                    // Trainer and jockey profiles already carry RunResult lists, so they are
                    // published as they are.
                    previousResults.value = result.value.previousResults
                    futureEntries.value = result.value.futureEntries
                }
            }
        })
    }

    fun loadJockeyResults(jockeyId: Int) {
        fensaBexService.requestJockey(jockeyId, object: ResultListener<JockeyProfile> {
            override fun onResult(result: Result2<JockeyProfile>) {
                if (result is Result2.Success) {
                    previousResults.value = result.value.previousResults
                    futureEntries.value = result.value.futureEntries
                }
            }
        })
    }

    fun loadGreyhoundResults(greyhoundId: Int) {
        fensaBexService.requestGreyhound(greyhoundId, object: ResultListener<Greyhound> {
            override fun onResult(result: Result2<Greyhound>) {
                if (result is Result2.Success) {
                    val greyhound = result.value
                    // Greyhound entries carry no horse, and a null list gives an empty list rather
                    // than null.
                    previousResults.value = ArrayList<RunResult>().apply {
                        greyhound.previousResults?.forEach { result ->
                            add(RunResult(null, result))
                        }
                    }
                }
            }
        })
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
