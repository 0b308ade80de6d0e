/*
 * Loads today's non-runners from FensaBexService and exposes them as one flat list, with each
 * meeting heading followed by its races. The service and network monitor are lateinit fields
 * filled through inject, so loadMeetings must not run before injection. Results are posted to
 * LiveData, which the fragment observes and passes to the adapter.
 */
package com.fensabex.app.horseRacingUi.nonrunners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensabex.app.di.AppComponent
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.model.NonRunnersMeeting
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import java.time.LocalDate

class NonRunnersViewModel : ViewModel(), AppComponent.ViewModelInjector {

    lateinit var networkMonitor: NetworkStatusLiveData

    override fun inject(appComponent: AppComponent) {
        appComponent.injectNonrunners(this)
    }

    val loading = MutableLiveData(false)

    lateinit var fensaBexService: FensaBexService

    private val mutableItems = MutableLiveData<List<StyleProvider>>()

    /**
     * Emits only when the posted list differs from the previous one by equals, so reloading
     * identical data does not reach the adapter.
     */
    val items: LiveData<List<StyleProvider>> = mutableItems.distinctUntilChanged()

    fun loadMeetings() {
        // The device's current date in its default time zone.
        val meetingDate = LocalDate.now()
        fensaBexService.requestNonRunnersByDate(meetingDate, object : ResultListener<List<NonRunnersMeeting>> {
            override fun onResult(result: Result2<List<NonRunnersMeeting>>) {
                if (result is Result2.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    this@NonRunnersViewModel.buildItems(result.value as List<NonRunnersMeeting>)
                    loading.postValue(false)
                } else {
                    if (networkMonitor.value == true) loading.postValue(true)

                }
            }
        })
    }

    /**
     * Example: meeting A with races r1 and r2, and meeting B with race r3, give [A, r1, r2, B,
     * r3]. No meetings give an empty list.
     */
    private fun buildItems(meetings: List<NonRunnersMeeting>) {
        val itemList = mutableListOf<StyleProvider>()
        meetings.forEach { meeting ->
            itemList.add(meeting)
            meeting.races.forEach { item ->
                itemList.add(item)
            }
        }
        // postValue works from any thread, so the service callback does not have to run on the
        // main thread.
        mutableItems.postValue(itemList)
    }
}
