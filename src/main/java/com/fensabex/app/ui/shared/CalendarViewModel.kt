/*
 * Holds the selected calendar date as LiveData and logs the calendar-open analytics event. inject
 * fills both lateinit dependencies through AppComponent and must run before trackCalendarOpen,
 * which otherwise throws UninitializedPropertyAccessException.
 */
package com.fensabex.app.ui.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.network.NetworkStatusLiveData
import java.time.LocalDate

class CalendarViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var networkClient: NetworkStatusLiveData
    lateinit var eventManager: EventLogger

    val selectedDate = MutableLiveData<LocalDate>()

    override fun inject(appComponent: AppComponent) = appComponent.injectSharedUi(this)

    fun selectDate(date: LocalDate) {
        // The value must be assigned on the main thread; observers such as DayPickerFragment then
        // scroll to the date.
        selectedDate.value = date
    }

    fun trackCalendarOpen() {
        eventManager.logEvent(AppsFlyerEvent.calendarOpen)
    }
}
