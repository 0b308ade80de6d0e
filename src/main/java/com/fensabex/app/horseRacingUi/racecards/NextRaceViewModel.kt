/*
 * Loads the next race from the service, trims it to three runners, publishes it through nextRace,
 * and then runs a one-second countdown to the off time that writes HH:MM:SS into countdownText.
 * When the countdown finishes, it clears the text and loads again two seconds later on the main
 * dispatcher, so the cycle repeats race after race until onCleared cancels the coroutine job. The
 * lateinit services are filled through inject and must be set before loadNextRace runs. The timer
 * is exposed so the fragment can cancel it on pause.
 */
package com.fensabex.app.horseRacingUi.racecards

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.util.CountdownTimerFactory
import com.fensabex.app.util.DateTimeConverter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NextRaceViewModel : ViewModel(), AppComponent.ViewModelInjector, CoroutineScope {

    lateinit var fensaBexService: FensaBexService

    lateinit var eventManager: EventLogger

    lateinit var countdownTimerFactory: CountdownTimerFactory

    lateinit var authStateManager: AuthStateManager

    lateinit var remoteConfig: RemoteConfigSource

    /**
     * Only one timer runs at a time, because startCountdown cancels the previous one before
     * replacing it.
     */
    private var countdownTimer: CountDownTimer? = null

    val nextRace: MutableLiveData<RaceDetails> = MutableLiveData()

    val countdownText = MutableLiveData<String>()

    val refreshing: MutableLiveData<Boolean> = MutableLiveData(false)

    lateinit var networkMonitor: NetworkStatusLiveData

    lateinit var logger: Logger

    // Coroutines
    private val coroutineJob: Job = Job()
    /**
     * Coroutines run on the main thread, so LiveData values can be set directly; cancelling
     * coroutineJob also drops a pending delayed reload.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    /**
     * Written by the fragment from canLinkTo, and stays true until that stream reports.
     */
    var bettingEnabled: Boolean = true

    override fun inject(appComponent: AppComponent) {
        appComponent.injectRacecardNav(this)
    }

    override fun onCleared() {
        super.onCleared()
        coroutineJob.cancel()
    }

    fun getNextOffOdds() = remoteConfig.getAffiliateLink(AffiliateId.NextOffOdds)

    fun getCountdownTimer() = countdownTimer

    fun getSkyBetLogo() = remoteConfig.getAffiliateLink(AffiliateId.SkyBetLogo)

    private fun startCountdown(millisUntilFinished: Long) {
        countdownTimer?.cancel()
        countdownTimer = countdownTimerFactory.createTimer(
            millisUntilFinished,
            1000,
            object : CountdownTimerFactory.TimerCallback {
                override fun onTick(millisRemaining: Long) {
                    // For 3,725,000 ms: 3725 s gives hours 1, minutes (3725 - 3600) / 60 = 2 and
                    // seconds 5, shown as 01:02:05.
                    val totalSeconds = (millisRemaining / 1000).toInt()
                    val hours = totalSeconds / (60 * 60)
                    val minutes = (totalSeconds - (hours * 60 * 60)) / 60
                    val seconds = totalSeconds - ((hours * 60 * 60) + (minutes * 60))
                    val text = String.format(Locale.UK, "%02d", hours) +
                            ":" +
                            String.format(Locale.UK, "%02d", minutes) +
                            ":" +
                            String.format(Locale.UK, "%02d", seconds)
                    countdownText.value = text
                }

                override fun onFinish() {
                    countdownText.value = ""
                    // Chains the next load, so the screen moves on to the following race without
                    // user action.
                    loadNextRaceDelayed()
                }
            }
        )
        countdownTimer?.start()
    }

    /**
     * Drops non-runners, orders the rest by converted odds with the highest value first, and keeps
     * at most three rides; rides with no odds score 0.0 and sink to the bottom.
     */
    private fun sortRunners(raceDetails: RaceDetails): RaceDetails {

        val rides = raceDetails.rides.filter { ride ->
            ride.rideStatus != "NONRUNNER"
        }.sortedByDescending { ride ->
            ride.betting?.currentOdds?.let { fractionToDecimal(it) } ?: 0.0
        }.take(3)

        return raceDetails.copy(rides = rides)
    }

    private fun fractionToDecimal(fractionalOdds: String): Double {

        val parts: List<String> = fractionalOdds.split("/")
        val first = parts.getOrNull(0)?.toDoubleOrNull()
        val second = parts.getOrNull(1)?.toDoubleOrNull()
        return if (first != null && second != null) {
            // Divides the right part by the left, so 5/1 gives 0.2 and 1/2 gives 2.0, which puts
            // the shorter prices first in the descending sort.
            second / first
        } else {
            // Text that does not parse, such as odds without a slash, returns the smallest
            // positive double, which still ranks just above rides with no odds at 0.0.
            Double.MIN_VALUE
        }
    }

    private fun millisUntilRace(dateUtc: String, timeUtc: String): Long {

        val pattern = "yyyy-MM-dd HH:mm"
        val formatter = DateTimeFormatter.ofPattern(pattern)
        val dateTimeUtc = "$dateUtc $timeUtc"
        // The race date and time arrive in UTC; they are shifted to UK local time and then read
        // back in the Europe/London zone to get an instant.
        val dateTimeUk = DateTimeConverter.formatUtcToUk(dateTimeUtc, fromFormat = formatter, toFormat = formatter)
        val localDateTime = dateTimeUk?.let {
            LocalDateTime.parse(it, formatter)
        }
        return localDateTime?.atZone(ZoneId.of("Europe/London"))
            ?.toInstant()
            ?.toEpochMilli()?.let {
                // A start time in the past gives a negative value, and any failed conversion gives
                // 0.
                it - Instant.now().toEpochMilli()
            } ?: 0
    }

    private fun loadNextRaceDelayed() {
        launch {
            delay(2000)
            loadNextRace()
        }
    }

    fun loadNextRace() {

        fensaBexService.requestNextRace(object : ResultListener<RaceDetails> {
            override fun onResult(result: Result2<RaceDetails>) {
                when (result) {
                    is Result2.Success -> {
                        logger.logDebug(LOG_TAG, "Loaded next race: ${result.value.raceSummary.name}")
                        // The trimmed copy is what gets published, so observers never see the full
                        // runner list.
                        val refined = sortRunners(result.value)
                        nextRace.value = refined
                        refined.raceSummary.let {
                            startCountdown(
                                millisUntilFinished = millisUntilRace(
                                    it.date,
                                    it.time
                                )
                            )
                        }
                        refreshing.value = false
                    }
                    else -> {
                        // On failure nothing is published, and refreshing is raised only when the
                        // network monitor reports being online.
                        if (networkMonitor.value == true) {
                            refreshing.value = true
                        }
                    }
                }
            }
        })
    }

    companion object {
        private const val LOG_TAG = "RacecardsViewModel"
    }
}
