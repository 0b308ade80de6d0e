/*
 * Loads a match's event feed through FensaBexService and publishes it to the commentary screen as
 * three LiveData values: the events, a loading flag and an empty flag. loadEvents can be called
 * again and again, and each successful result replaces the whole list. loading and empty pass
 * through distinctUntilChanged, so observers only hear real changes of value. Both services come
 * from inject, which must run before loadEvents.
 */
package com.fensabex.app.footballUi.details.commentary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensabex.app.di.AppComponent
import com.fensabex.app.di.ViewModelInjector
import com.fensabex.app.model.MatchEvent
import com.fensabex.app.model.MatchEvents
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject

class CommentaryViewModel : ViewModel(), ViewModelInjector {

    @Inject
    lateinit var fensaBexService: FensaBexService

    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    private val eventsSource = MutableLiveData<List<MatchEvent>>()
    val events: LiveData<List<MatchEvent>>
        get() = eventsSource

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState.distinctUntilChanged()

    private val emptyState = MutableLiveData(false)
    val empty: LiveData<Boolean> = emptyState.distinctUntilChanged()

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * On success, events with a null type are dropped. The rest are sorted ascending by
     * matchSequence, then by id, and reversed so the newest comes first. For example, sequences 1,
     * 3, 2 show as 3, 2, 1, and two events at sequence 5 with ids 10 and 11 show 11 above 10.
     */
    fun loadEvents(matchId: Int) {
        fensaBexService.requestMatchEvents(matchId, true, object : ResultListener<MatchEvents> {
            override fun onResult(result: Result2<MatchEvents>) {
                if (result is Result2.Success) {
                    val newList = result.value.matchEventList
                            .filter { it.event.eventType.eventType != null }
                            .sortedWith(compareBy<MatchEvent>({ it.matchSequence }, { it.matchEventReference.id }))
                            .reversed()
                    // The empty flag follows the filtered list, so a feed holding only untyped
                    // events counts as empty.
                    if (newList.isEmpty()) {
                        emptyState.value = true
                    } else {
                        emptyState.value = false
                    }
                    eventsSource.value = newList
                    loadingState.value = false
                } else {
                    // On failure the list and empty flag stay as they were. loading becomes true
                    // only when the network monitor reports true; a false or null status leaves it
                    // unchanged.
                    if (networkMonitor.value == true) {
                        loadingState.value = true
                    }
                }
            }
        })
    }
}
