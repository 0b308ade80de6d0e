/*
 * Loads one race's details over the network and publishes them as LiveData lists for a race screen
 * to observe: runners in several sort orders, finishers, non-finishers, non-runners, previous
 * winners and rated rides. The two load paths publish differently: loadRaceDetails() splits
 * finished races into placed and unplaced runners and sets the replay and login flags, while
 * loadRaceWithTimeformStars() fetches star ratings, merges them into the rides and fills each
 * per-sort list. observeSortOrder() must run before sortOrder or sortedRunners is read, and it
 * switches sortedRunners between those per-sort lists. Replay playback refreshes tokens, then
 * resolves a video URL per feed provider and logs an analytics event.
 */
package com.fensabex.app.horseRacingUi.shared.singleRace

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.google.android.exoplayer2.ExoPlayer
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.horseRacingUi.racecardDetails.SortOption
import com.fensabex.app.model.AtrUrl
import com.fensabex.app.model.FeedProvider
import com.fensabex.app.model.PreviousWinner
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.Ride
import com.fensabex.app.model.TimeformStars
import com.fensabex.app.model.Video
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.EventParameter
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.preference.PreferenceHelper
import com.fensabex.app.service.preference.PreferenceLiveData
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

class SingleRaceViewModel() : ViewModel(), AppComponent.ViewModelInjector {

    /**
     * Field-injected only when inject() runs, so every injected member must be set before any
     * method of this class is called.
     */
    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    @Inject
    lateinit var authStateManager: AuthStateManager

    @Inject
    lateinit var eventManager: EventLogger

    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    @Inject
    lateinit var fensaBexService: FensaBexService

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var logger: Logger

    /**
     * Both are assigned only inside observeSortOrder(); reading either before that call throws.
     */
    lateinit var sortOrder: PreferenceLiveData<SortOption>
    lateinit var sortedRunners: LiveData<List<Ride>>

    private val detailsData = MutableLiveData<RaceDetails>()
    /**
     * distinctUntilChanged means observers hear of a new value only when it is not equal to the
     * previous one, so reloading identical data does not redraw.
     */
    val raceDetails: LiveData<RaceDetails> = detailsData.distinctUntilChanged()

    private val runnersData = MutableLiveData<List<Ride>>()
    val runners: LiveData<List<Ride>> = runnersData.distinctUntilChanged()

    private val clothNumberData = MutableLiveData<List<Ride>>()
    /**
     * These per-sort lists have no public LiveData of their own; they reach observers only through
     * the switchMap in observeSortOrder().
     */
    private val oddsData = MutableLiveData<List<Ride>>()
    private val starRatingData = MutableLiveData<List<Ride>>()
    private val azData = MutableLiveData<List<Ride>>()

    private val ratedData = MutableLiveData<List<Ride>>()
    val ratedRides: LiveData<List<Ride>> = ratedData.distinctUntilChanged()

    private val nonFinisherData = MutableLiveData<List<Ride>>()
    val nonFinishers: LiveData<List<Ride>> = nonFinisherData.distinctUntilChanged()

    private val nonRunnerData = MutableLiveData<List<Ride>>()
    val nonRunnerRides: LiveData<List<Ride>> = nonRunnerData.distinctUntilChanged()

    private val previousWinnersData = MutableLiveData<List<PreviousWinner>>()
    val previousWinners: LiveData<List<PreviousWinner>> = previousWinnersData.distinctUntilChanged()

    /**
     * Together with loginPromptData this encodes three states set by updateReplayState().
     */
    private val replayEnabledData = MutableLiveData<Boolean>(false)
    val replayEnabled: LiveData<Boolean> get() = replayEnabledData

    private val loginPromptData = MutableLiveData<Boolean>(false)
    val loginPrompt: LiveData<Boolean> get() = loginPromptData

    var isAuthorised = false

    val isRefreshing = MutableLiveData<Boolean>(false)
    val videoUrl = MutableLiveData<String?>()
    val showError = MutableLiveData<Boolean>(false)

    /**
     * View state held here so that it outlives the view through configuration changes.
     */
    var player: ExoPlayer? = null
    var isInitialLoad = true
    var isFullscreen = false
    var isBettingAllowed = true

    private fun logRaceReplay(raceName: String?, url: String?) {
        // Values are cut to 100 characters, and a null becomes an empty string because the map
        // holds non-null values.
        val trimmedRaceName = raceName?.take(100)
        val trimmedUrl = url?.take(100)

        val params = hashMapOf<String, Any>()
        params[EventParameter.RACE_NAME.value] = trimmedRaceName ?: ""
        params[EventParameter.URL.value] = trimmedUrl ?: ""

        eventManager.logEvent(AppsFlyerEvent.raceReplay, params)
    }

    private fun updateAzRides(details: RaceDetails) {
        val runners = details.getRunners()
            .sortedBy { it.horse.name }

        azData.value = runners
    }

    private fun updateClothNumberRides(details: RaceDetails) {
        val runners = details.getRunners()
            .sortedBy { it.clothNumber }

        // Also feeds runnersData, so the main runner list is replaced in cloth-number order
        // whenever star ratings are published.
        runnersData.value = runners
        clothNumberData.value = runners
    }

    private fun updateOddsRides(details: RaceDetails) {
        // Fractional odds such as "5/2" sort by numerator / denominator; a missing part counts as 1
        val runners = details.getRunners()
            .sortedBy { ride ->
                val odds = ride.betting?.currentOdds?.split("/")
                // Only digits are kept, so "Evs" gives 1/1 = 1.0 and "11/4" gives 2.75, which
                // sorts ahead of "3/1" at 3.0.
                val numerator = odds?.firstOrNull()?.filter { it.isDigit() }?.toDoubleOrNull() ?: 1.0
                val denominator = odds?.getOrNull(1)?.filter { it.isDigit() }?.toDoubleOrNull() ?: 1.0
                numerator / denominator
            }

        oddsData.value = runners
    }

    private fun updateStarRatingRides(details: RaceDetails) {
        val runners = details.getRunners()
            .sortedByDescending { it.timeformStars }

        starRatingData.value = runners
    }

    private fun publishRunners(details: RaceDetails) {
        val liveRunners = mutableListOf<Ride>()
        val finishers = mutableListOf<Ride>()

        // For a finished race, a ride with no position (null or 0) and no casualty reason goes to
        // the non-finisher list, while placed rides and rides with a casualty reason go to
        // finishers.
        if (details.isFinished) {
            val rides: List<Ride> = details.getRunners()
            for (ride in rides) {
                // The amended position replaces the original finish position when the result was
                // amended.
                val position = if (details.isAmendedResult) ride.amendedPosition else ride.finishPosition
                if ((position == null || position == 0) && ride.casualty?.reason == null) {
                    liveRunners.add(ride)
                } else {
                    finishers.add(ride)
                }
            }

        } else {
            // Before the finish every runner has no position, so the comparator ranks all of them
            // equally and the stable sort keeps getRunners() order.
            finishers.addAll(details.getRunners())
        }

        if (finishers.size > 1) {
            // Sorting is skipped for zero or one runner, where the order cannot change.
            finishers.sortWith(RunnerPositionComparator(details))
        }

        runnersData.value = finishers
        nonFinisherData.value = liveRunners
        nonRunnerData.value = details.getNonRunners()
        // Details are published after the lists, so an observer of raceDetails reads lists that
        // already match them.
        detailsData.value = details
    }
    private fun publishDetails(details: RaceDetails) {
        updateClothNumberRides(details)
        updateOddsRides(details)
        updateAzRides(details)
        updateStarRatingRides(details)
        updateRatedRides(details)

        // When there are no previous winners the old list is left in place rather than cleared.
        details.lastYearsWinners?.let {
            previousWinnersData.value = it
        }

        nonRunnerData.value = details.getNonRunners()
        detailsData.value = details
    }

    // Runners without a position (missing or 0) go last
    private class RunnerPositionComparator(private val details: RaceDetails) : Comparator<Ride> {
        override fun compare(r1: Ride?, r2: Ride?): Int {
            // Example: positions 2, null and 1 map to 2, Int.MAX_VALUE and 1, giving the order 1,
            // 2, then the unplaced ride.
            val position1 = (if (details.isAmendedResult)
                r1?.amendedPosition
            else
                r1?.finishPosition)?.takeIf { it != 0 } ?: Int.MAX_VALUE

            val position2 = (if (details.isAmendedResult)
                r2?.amendedPosition
            else
                r2?.finishPosition)?.takeIf { it != 0 } ?: Int.MAX_VALUE

            return compareValues(position1, position2)
        }
    }

    private fun updateRatedRides(details: RaceDetails) {
        // Zero and null ratings are dropped, and the rest sort ascending; when none remain the
        // previous list is kept.
        val runners = details.rides.filter { it.rating123 != null && it.rating123 != 0 }
            .sortedBy { it.rating123 }

        if (runners.isNotEmpty()) {
            ratedData.value = runners
        }
    }

    /**
     * Refreshes tokens if needed, then plays the first video of the currently published race using
     * the fresh ID token.
     */
    fun refreshTokens(context: Context) {
        // A new service is created on each call and disposed on every path, either at once when
        // there is no auth state or inside the callback.
        val authService = AuthorizationService(context)
        // The subject is read before the refresh and passed to playVideo() as the username.
        val subject = authStateManager.subject
        val authState: AuthState? = authStateManager.authState.value

        if (authState == null) {
            authService.dispose()
            return
        }
        authState.performActionWithFreshTokens(authService) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
            authService.dispose()
            if (ex != null) {
                logger.logDebug("SingleRaceFragment", "Auth Error ${ex.error}")
                // Any refresh error clears the stored auth state, so the user has to sign in again
                // before a replay can play.
                authStateManager.clearAuthState()
                return@performActionWithFreshTokens
            }

            if (subject != null && idToken != null) {
                // Uses whatever details are published when the callback fires; with no video or no
                // race name, nothing plays.
                val video = raceDetails.value?.videos?.firstOrNull()
                val raceName = raceDetails.value?.raceSummary?.name

                if (video != null && raceName != null) {
                    playVideo(video, raceName, idToken, subject)
                }
            }
        }
    }

    fun playVideo(video: Video, raceName: String, idToken: String, username: String) {
        // Provider types other than the two handled here leave videoUrl unchanged.
        when(video.originType) {
            FeedProvider.RACING_UK -> {
                val videoUrl = video.artefacts?.firstOrNull()?.uri
                this.videoUrl.value = videoUrl
                logRaceReplay(raceName, videoUrl)
            }
            FeedProvider.AT_THE_RACES -> {
                val eventUrl = "https://www.racecards.example${video.artefacts?.firstOrNull()?.uri}"
                // The uri of the first artefact is appended to a base URL and its EventID query
                // parameter is read; without one the method returns and videoUrl is not touched.
                val externalId = Uri.parse(eventUrl).getQueryParameter("EventID") ?: return

                fensaBexService.requestAtrUrl(externalId, idToken, username, object : ResultListener<AtrUrl> {
                    override fun onResult(result: Result2<AtrUrl>) {
                        if (result is Result2.Success) {
                            // Only the stream whose bitrate level is "Adaptive" is used; if none
                            // matches, videoUrl becomes null but the replay event is still logged.
                            val adaptiveUrl = result.value.eventInfo.streams.firstOrNull { it.bitrateLevel == "Adaptive" }?.url
                            videoUrl.value = adaptiveUrl
                            logRaceReplay(raceName, adaptiveUrl)
                        } else {
                            // A failed request posts null so that observers can tell the lookup
                            // ended without a URL.
                            videoUrl.value = null
                        }
                    }
                })
            }
            else -> {}
        }
    }

    fun updateReplayState(details: RaceDetails?) {
        // A replay shows only when the race has video and the auth state is authorised; video
        // without authorisation shows the login prompt, and with no video both flags stay false.
        val hasReplay = details?.raceSummary?.hasVideo == true

        if (hasReplay) {
            val isAuthorised = authStateManager.authState.value?.isAuthorized == true
            if (isAuthorised) {
                replayEnabledData.value = true
                loginPromptData.value = false
            } else {
                replayEnabledData.value = false
                loginPromptData.value = true
            }

        } else {
            replayEnabledData.value = false
            loginPromptData.value = false
        }
    }

    fun observeSortOrder() {
        // Defaults to cloth-number order when no value is stored under the same "SortOption" key
        // that saveSortOption() writes.
        sortOrder = preferenceHelper.getLiveEnum("SortOption", SortOption.CLOTH_NUMBER)

        // switchMap detaches from the previous list and follows the one chosen for the new option,
        // so later updates to that list reach sortedRunners.
        sortedRunners = sortOrder.switchMap { sortOrder ->
            when (sortOrder) {
                SortOption.ODDS -> oddsData
                SortOption.STAR_RATING -> starRatingData
                SortOption.AZ -> azData
                SortOption.CLOTH_NUMBER -> clothNumberData
            }
        }
    }

    /**
     * Passes the details to onLoaded on success and null on failure.
     */
    private fun fetchRaceDetails(raceId: Int, onLoaded: (RaceDetails?) -> Unit) {
        fensaBexService.requestRaceDetails(raceId, object : ResultListener<RaceDetails> {
            override fun onResult(result: Result2<RaceDetails>) {
                if (result is Result2.Success) {
                    val details = result.value
                    logger.logDebug("SingleRaceViewModel", "Loaded race ${details.raceSummary?.name}")
                    onLoaded(result.value)
                } else {
                    // The error flag is raised only when the network monitor reports true.
                    if (networkMonitor.value == true) showError.value = true
                    onLoaded(null)
                }
            }
        })
    }

    fun loadRaceWithTimeformStars(raceId: Int) {
        // A failed details request ends the chain, so the star request is never sent.
        fetchRaceDetails(raceId) { details ->
            if (details == null) return@fetchRaceDetails

            fensaBexService.requestTimeformStars(raceId, object : ResultListener<TimeformStars> {
                override fun onResult(result: Result2<TimeformStars>) {
                    if (result is Result2.Success) {
                        val timeformStars = result.value
                        timeformStars.rides.forEach { rideStars ->
                            val ride = details.rides.find { rideStars.rideReference?.id == it.rideReference?.id }
                            ride?.timeformStars = rideStars.timeformStars
                            ride?.rating123 = rideStars.rating123
                        }

                        details.raceSummary?.verdict = timeformStars.raceSummary.verdictText
                        // The details are published only after the star request succeeds; if it
                        // fails, nothing from this load is published.
                        publishDetails(details)
                        showError.value = false
                    } else if (networkMonitor.value == true) {
                        showError.value = true
                    }
                }
            })
        }
    }

    fun loadRaceDetails(raceId: Int) {
        fensaBexService.requestRaceDetails(raceId, object : ResultListener<RaceDetails> {
            override fun onResult(result: Result2<RaceDetails>) {
                if (result is Result2.Success) {
                    val details = result.value
                    logger.logDebug("SingleRaceViewModel", "Loaded race ${details.raceSummary?.name}")
                    // Replay state is set from these details before the runner lists are
                    // published.
                    updateReplayState(details)
                    publishRunners(details)
                    showError.value = false
                } else if (networkMonitor.value == true) {
                    showError.value = true
                }
            }
        })
    }

    fun racecardOddsLink(): String = remoteConfig.getAffiliateLink(AffiliateId.RacecardOdds)

    override fun inject(appComponent: AppComponent) {
        appComponent.injectSingleRace(this)
    }

    fun saveSortOption(sortOption: SortOption) {
        // Saves the enum name, which observeSortOrder() reads back as a live enum, so
        // sortedRunners switches lists after the change.
        preferenceHelper.putString("SortOption", sortOption.name)
    }

    companion object
}
