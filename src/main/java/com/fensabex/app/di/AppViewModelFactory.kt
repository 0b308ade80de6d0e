package com.fensabex.app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensabex.app.system.FensaBexApp

/**
 * Lets the base factory build each view model, then passes the app's component to those
 * implementing ViewModelInjector. Other view models are returned as built.
 */
class AppViewModelFactory(application: Application): ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        super.create(modelClass).also { viewModel ->
            (viewModel as? AppComponent.ViewModelInjector)?.inject(FensaBexApp.appComponent)
        }
}
