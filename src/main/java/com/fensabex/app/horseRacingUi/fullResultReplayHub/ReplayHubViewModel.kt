/*
 * Loads one race's details from the service and turns them into a headed list of runners and
 * non-runners for display. It also resolves a replay video stream once fresh tokens are available.
 * The normal order is loadRaceDetails, then populateRides, which fills raceDetails and rideRows.
 * startAuthorization reads raceDetails.value, so it plays nothing until the details have loaded.
 * Both it and playReplayVideo write videoUrl, and every update uses LiveData setValue, so all
 * service callbacks must run on the main thread.
 */
package com.fensabex.app.horseRacingUi.fullResultReplayHub

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2
import com.fensabex.app.model.AtrStream
import com.fensabex.app.model.AtrUrl
import com.fensabex.app.model.FeedProvider
import com.fensabex.app.model.Heading
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.Ride
import com.fensabex.app.model.Video
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.EventParameter
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

class ReplayHubViewModel : ViewModel(), AppComponent.ViewModelInjector {

    companion object {
        const val gridSpan: Int = 8
    }

    /**
     * Injected fields are filled only by inject(), and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fensaBexService: FensaBexService

    @Inject
    lateinit var logger: Logger

    // Live data for the race details
    private val _raceDetails = MutableLiveData<RaceDetails>()
    /**
     * distinctUntilChanged re-emits only when the new value is not equal to the previous one, so
     * posting an equal RaceDetails does not notify observers again.
     */
    val raceDetails: LiveData<RaceDetails> = _raceDetails.distinctUntilChanged()

    // Live data for the rides in the race
    private val _rideRows = MutableLiveData<List<StyleProvider>>()
    val rideRows: LiveData<List<StyleProvider>> = _rideRows.distinctUntilChanged()

    @Inject
    lateinit var eventManager: EventLogger

    @Inject
    lateinit var authStateManager: AuthStateManager

    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    @Inject
    lateinit var networkMonitor: NetworkStatusLiveData

    /**
     * Starts true, so observers treat the user as unauthenticated until updateAuthState reports an
     * authorized state.
     */
    private val _authRequired = MutableLiveData<Boolean>(true)
    val authRequired: LiveData<Boolean>
        get() = _authRequired
    private val _videoUrl: MutableLiveData<String?> = MutableLiveData()
    /**
     * A repeated URL, or null followed by null, is filtered out by distinctUntilChanged, so
     * observers react only to a changed stream.
     */
    val videoUrl: LiveData<String?> = _videoUrl.distinctUntilChanged()

    /**
     * Public and mutable: loadRaceDetails writes it, and so can the view layer.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    private var autoplayEnabled: Boolean = false
    private var firstLoad = true

    override fun inject(appComponent: AppComponent) {
        appComponent.injectReplayHub(this)
    }

    /**
     * Each value is cut to its first 100 characters and null becomes an empty string, so a
     * 150-character race name is logged as its first 100 characters.
     */
    private fun trackRaceReplay(raceName: String?, url: String?) {
        val params = HashMap<String, Any>()
        params[EventParameter.RACE_NAME.value] = raceName?.take(100) ?: ""
        params[EventParameter.URL.value] = url?.take(100) ?: ""
        eventManager.logEvent(AppsFlyerEvent.raceReplay, params)
    }

    /**
     * Builds rows in a fixed order: a "Racecard" heading, then runners by cloth number, then a
     * "Non Runners" heading and the non-runners in their given order. For example, runners 3, 1, 2
     * plus one non-runner give five rows: heading, 1, 2, 3, heading, non-runner. When both lists
     * are empty, rideRows receives an empty list.
     */
    fun populateRides(raceDetails: RaceDetails) {
        val rides = raceDetails.getRunners().sortedWith(RideComparator())
        val nonRunners = raceDetails.getNonRunners()
        val rideList: MutableList<StyleProvider> = mutableListOf()

        // Update the LiveData with raceDetails
        _raceDetails.value = raceDetails

        if (rides.isNotEmpty()) {
            val raceCard : StyleProvider = Heading("Racecard")
            rideList.add(raceCard)
            rides.forEach { rideList.add(it) }
        }

        if (nonRunners.isNotEmpty()) {
            val nonRunnerHeading: StyleProvider = Heading("Non Runners")
            rideList.add(nonRunnerHeading)

            nonRunners.forEach {
                // listType is set on the result of copy(), not on the element returned by
                // getNonRunners.
                val ride = it.copy()
                ride.listType = TextStyle2.TYPE_SECONDARY_CONTENT
                rideList.add(ride)
            }
        }

        _rideRows.value = rideList
    }

    class RideComparator : Comparator<Ride> {
        /**
         * compareValues sorts ascending by clothNumber, and if that property is nullable, a null
         * sorts before any number.
         */
        override fun compare(a: Ride, b: Ride): Int = compareValues(
            a.clothNumber,
            b.clothNumber
        )
    }

    /**
     * A null state and an unauthorized state are both treated as needing authentication.
     */
    fun updateAuthState(authState: AuthState?) {
        if (authState == null || !authState.isAuthorized) {
            _authRequired.value = true
        } else {
            _authRequired.value = false
        }
    }

    /**
     * Requests fresh tokens and then plays the first video of the loaded race. The
     * AuthorizationService is disposed inside the callback, or at once through the elvis branch
     * when there is no stored AuthState. The subject is read before the asynchronous call. With no
     * subject, no idToken, no video or no race name, nothing is played and videoUrl is left
     * unchanged.
     */
    fun startAuthorization(context: Context) {
        val appAuthConfig = AuthorizationService(context)
        val userName = authStateManager.subject;
        authStateManager.authState.value?.performActionWithFreshTokens(appAuthConfig) { accessToken, idToken, exception ->
            appAuthConfig.dispose()
            if (exception != null) {
                logger.logDebug(
                    "SingleRaceFragment",
                    "Auth Error " + exception.error
                )
                // A token failure wipes the stored auth state, so the user must authenticate again
                // before a replay can play.
                authStateManager.clearAuthState()
            } else {
                if (userName != null) {
                    if (idToken != null) {
                        // Only the first video of the race is considered.
                        val video: Video? = raceDetails.value?.videos?.firstOrNull()
                        val currentDetails = raceDetails.value
                        val raceName: kotlin.String? = currentDetails
                            ?.let { details ->
                                details.raceSummary.name
                            }
                        if (video != null && raceName != null) {
                            playReplayVideo(video, raceName, idToken, userName)
                        }
                    }
                }
            }
        } ?: appAuthConfig.dispose()
    }

    fun playReplayVideo(
        video: Video,
        raceName: kotlin.String,
        idToken: kotlin.String,
        username: String
    ) {
        // Providers other than the two handled cases are ignored, and videoUrl is left unchanged
        // for them.
        when (video.originType) {
            FeedProvider.AT_THE_RACES -> {
                val uri =
                    Uri.parse("https://www.turf-results.example${video.artefacts?.firstOrNull()?.uri}")
                // Without an EventID query parameter no request is made and videoUrl keeps its
                // previous value.
                uri.getQueryParameter("EventID")?.let {
                    fensaBexService.requestAtrUrl(
                        it, idToken, username,
                        object : ResultListener<AtrUrl> {
                            override fun onResult(result: Result2<AtrUrl>) {
                                when (result) {
                                    is Result2.Success -> {
                                        val atrStreams: List<AtrStream> =
                                            result.value.eventInfo.streams
                                        // Picks the stream whose bitrateLevel is "Adaptive". If
                                        // none matches, videoUrl becomes null and the event is
                                        // still logged with an empty URL.
                                        var stream: AtrStream? = atrStreams.find {
                                            it.bitrateLevel == "Adaptive"
                                        }
                                        _videoUrl.value = stream?.url
                                        trackRaceReplay(raceName, stream?.url)
                                    }

                                    else -> {
                                        // Any non-success result clears the URL.
                                        _videoUrl.value = null
                                    }
                                }
                            }
                        })
                }
            }

            FeedProvider.RACING_UK -> {
                // This provider's artefact URI is used directly as the stream URL, with no extra
                // lookup.
                _videoUrl.value = video.artefacts?.firstOrNull()?.uri
                trackRaceReplay(raceName, video.artefacts?.firstOrNull()?.uri)
            }

            else -> {}
        }
    }

    /**
     * On success, publishes the rows and clears loadingState. On failure, loadingState is set true
     * only when the network monitor reports connected; offline it stays as it was, so an earlier
     * false remains.
     */
    fun loadRaceDetails(raceId: Int) {
        fensaBexService.requestRaceDetails(raceId, object : ResultListener<RaceDetails> {
            override fun onResult(result: Result2<RaceDetails>) {
                when (result) {
                    is Result2.Success<RaceDetails> -> {
                        val value = result.value
                        logger.logDebug(
                            "SingleRaceViewModel",
                            "Loaded race " + value.raceSummary.name
                        )
                        populateRides(value)
                        loadingState.value = false
                    }

                    else -> {
                        if (networkMonitor.value == true) {
                            loadingState.value = true
                        }
                    }
                }
            }
        })
    }

    fun setAutoplayEnabled(isEnabled: Boolean) {
        autoplayEnabled = isEnabled
    }

    fun isAutoplayEnabled(): Boolean {
        return autoplayEnabled
    }
}
