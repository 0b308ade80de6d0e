/*
 * Loads one match and its summary events from FensaBexService and publishes them as LiveData for
 * the summary screen. loadMatch clears both values and starts two separate requests, and
 * contentReady merges them, turning true only once both have arrived, in either order. loading
 * reports request failures that happen while the network is up.
 */
package com.fensabex.app.footballUi.details.summary

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.di.AppComponent.ViewModelInjector
import com.fensabex.app.model.Match
import com.fensabex.app.model.MatchEvent
import com.fensabex.app.model.MatchEvents
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject
import okhttp3.internal.immutableListOf

class SummaryViewModel : ViewModel(), ViewModelInjector {

  @Inject
  lateinit var networkMonitor: NetworkStatusLiveData

  @Inject
  lateinit var fensaBexService: FensaBexService

  val matchLiveData = MutableLiveData<Match?>()

  val eventsLiveData = MutableLiveData<List<MatchEvent>?>()

  val contentReady = MediatorLiveData<Boolean>()

  // False after a successful load; true when a request fails while the network is up
  var loading = MutableLiveData(false)

  /**
   * The mediator sources are added before injection, and each source checks the other, so
   * whichever result lands second sets contentReady to true and clearing either sets it to false.
   */
  override fun inject(appComponent: AppComponent) {
    contentReady.addSource(matchLiveData) { match ->
      contentReady.value = match != null && eventsLiveData.value != null
    }
    contentReady.addSource(eventsLiveData) { events ->
      contentReady.value = events != null && matchLiveData.value != null
    }

    appComponent.injectSummary(this)
  }

  fun loadMatch(matchId: Int) {
    // Clearing first means contentReady cannot stay true with data left over from the previous
    // load.
    matchLiveData.value = null
    eventsLiveData.value = null

    fetchMatch(matchId)
    fetchMatchEvents(matchId)
  }

  private fun fetchMatch(matchId: Int) {
    fensaBexService.requestMatchDetails(
        matchId,
        object : ResultListener<Match> {

          override fun onResult(match: Result2<Match>) {
            // These callbacks call setValue, so they must run on the main thread.
            if (match is Result2.Success) {
              matchLiveData.value = match.value
              loading.value = false
            } else {
              // A failure while the network is down or its state is unknown leaves loading as it
              // was.
              if (networkMonitor.value == true) {
                loading.value = true
              }
            }
          }
        }
    )
  }

  private fun fetchMatchEvents(matchId: Int) {
    fensaBexService.requestMatchEvents(
        matchId,
        false,
        object : ResultListener<MatchEvents> {

          override fun onResult(matchEvents: Result2<MatchEvents>) {
            if (matchEvents is Result2.Success) {
              // Only the types in EVENT_TYPES are kept, and those are the types the summary
              // fragment groups.
              eventsLiveData.value = matchEvents.value.matchEventList.filter {
                EVENT_TYPES.contains(
                    it.event.eventType.eventType
                )
              }
              loading.value = false
            } else {
              if (networkMonitor.value == true) {
                loading.value = true
              }
            }
          }
        }
    )
  }

  companion object {
    val EVENT_TYPES = immutableListOf("GOAL", "PENALTY", "OWN_GOAL", "RED_CARD")
  }

}
