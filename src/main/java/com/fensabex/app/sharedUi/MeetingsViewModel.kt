package com.fensabex.app.sharedUi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.model.Meeting

/** Holds a day's meetings for the race-selection screens. */
open class MeetingsViewModel : ViewModel() {
    protected val mutableMeetings = MutableLiveData<List<Meeting>>()
    val meetings: LiveData<List<Meeting>> = mutableMeetings
}
