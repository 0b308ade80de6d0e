/*
 * Requests early entries from the service and publishes them as one flat list in which each
 * meeting is followed by its own races. A failed request publishes an empty list rather than
 * keeping the previous one. The lateinit service must be assigned before loadMeetings runs,
 * because reading an unset lateinit property throws.
 */
package com.fensabex.app.horseRacingUi.racecards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensabex.app.di.AppComponent
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.model.Meeting
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService

class MeetingsViewModel : ViewModel(), AppComponent.ViewModelInjector {

    lateinit var fensaBexService: FensaBexService
    lateinit var eventManager: EventLogger

    // Distinct view of |meetingsData|, exposed publicly
    val meetings: LiveData<List<StyleProvider>> get() = meetingsDistinct

    private val meetingsData = MutableLiveData<List<StyleProvider>>()
    /**
     * Observers are not notified when a newly published list equals the current one, for example
     * when a reload returns the same meetings.
     */
    private val meetingsDistinct = meetingsData.distinctUntilChanged()

    /**
     * Flattens the meetings and their races into a single list of Meeting & Race objects.
     */
    private fun flattenMeetings(source: List<Meeting>) {
        val meetingList = mutableListOf<StyleProvider>()
        for (meet in source) {
            meetingList.add(meet)

            // Add all of the races.
            val races = meet.races
            for (mRace in races) {
                meetingList.add(mRace)
            }
        }

        // LiveData.setValue must be called on the main thread, so this relies on the result
        // listener being invoked there.
        meetingsData.value = meetingList
    }

    fun loadMeetings() {
        fensaBexService.requestEarlyEntries(object : ResultListener<List<Meeting>> {
            override fun onResult(result: Result2<List<Meeting>>) {
                if (result is Result2.Success<*>) {
                    flattenMeetings(result.value as List<Meeting>)
                } else {
                    meetingsData.value = emptyList()
                }
            }
        })
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectRacecardDetail(this)
    }
}
