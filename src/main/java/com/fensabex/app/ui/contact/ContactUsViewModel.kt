/*
 * Exposes the contact-us email, phone and three address lines as LiveData filled from the injected
 * RemoteConfigSource; postValue hands them to observers on a later main-thread pass.
 */
package com.fensabex.app.ui.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.service.config.RemoteConfigSource
import javax.inject.Inject

class ContactUsViewModel : ViewModel(), AppComponent.ViewModelInjector {

    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    val email = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val street = MutableLiveData<String>()
    val town = MutableLiveData<String>()
    val postcode = MutableLiveData<String>()


    override fun inject(appComponent: AppComponent) {


        // Must come before the postValue calls: remoteConfig is lateinit and throws if read first.
        appComponent.injectContact(this)

        email.postValue(remoteConfig.contactUsEmail)
        phone.postValue(remoteConfig.contactUsPhone)
        street.postValue(remoteConfig.contactUsAddress1)
        town.postValue(remoteConfig.contactUsAddress2)
        postcode.postValue(remoteConfig.contactUsAddress3)


    }

}
