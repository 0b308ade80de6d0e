/*
 * Loads one trainer's profile through FensaBexService and exposes it as LiveData for the trainer
 * profile screen. The service field is set through inject, which must happen before loading.
 */
package com.fensabex.app.horseRacingUi.trainerProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Trainer
import com.fensabex.app.model.TrainerProfile
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.FensaBexService

class TrainerProfileViewModel: ViewModel(), AppComponent.ViewModelInjector {
    lateinit var apiClient: NetworkStatusLiveData
    lateinit var fensaBexService: FensaBexService
    val profile = MutableLiveData<TrainerProfile>()

    fun loadTrainerProfile(trainerId: Int){
        fensaBexService.requestTrainer(trainerId, object : ResultListener<TrainerProfile> {
            override fun onResult(rslt: Result2<TrainerProfile>) {
                // Any non-success result publishes a placeholder profile carrying only the text
                // "Not Found", so each response leaves observers with a value.
                if (rslt is Result2.Success)
                    profile.value = rslt.value
                else
                    profile.value = TrainerProfile(Trainer(null, null, "Not Found"),null, null)
            }
        })
    }

    override fun inject(appComponent: AppComponent) = appComponent.injectTrainerProfile(this)
}
