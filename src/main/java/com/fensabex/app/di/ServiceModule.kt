/*
 * Builds the network queue and the service objects most of the app depends on. Apart from the
 * queue, each provider constructs with no arguments, passes the object to the component's matching
 * inject method, and returns it, often typed as an interface such as AnalyticsSink or
 * CookieBanner. No provider is scoped, so each injection point gets a fresh, separately injected
 * object, and state kept inside one instance is not seen through another.
 */
package com.fensabex.app.di

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.service.AppLaunchHelper
import com.fensabex.app.service.LocationHelper
import com.fensabex.app.service.PermissionChecker
import com.fensabex.app.service.ReviewHelper
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.FirebaseEventTracker
import com.fensabex.app.service.analytics.NewRelicAnalyticsSink
import com.fensabex.app.service.aws.AwsMqttClient
import com.fensabex.app.service.config.RemoteConfigManager
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.cookie.CookieBanner
import com.fensabex.app.service.cookie.CookieConsentManager
import com.fensabex.app.service.location.LocationGate
import com.fensabex.app.service.network.ApiRequester
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.notification.NotificationChannelManager
import com.fensabex.app.service.notification.NotificationController
import com.fensabex.app.service.preference.AppPreferences
import com.fensabex.app.service.preference.PreferenceHelper
import com.fensabex.app.service.fensaBex.FensaBexService
import dagger.Module
import dagger.Provides

@Module
class ServiceModule {

    // Request Queue
    @Provides
    fun provideRequestQueue(context: Context): RequestQueue {
        // BasicNetwork runs requests over HurlStack, which uses HttpURLConnection.
        val stack = BasicNetwork(HurlStack())
        val network = stack
        val cacheDir = context.cacheDir
        // 1 * 1024 * 1024 = 1,048,576 bytes, the most the disk cache may hold in the app's cache
        // directory before it evicts entries.
        val maxCacheSize = 1 * 1024 * 1024
        val cache = DiskBasedCache(cacheDir, maxCacheSize)
        val mRequestQueue = RequestQueue(cache, network)
        // start launches the queue's cache and network dispatcher threads; a queue never started
        // holds added requests without sending them. Because the provider is unscoped, every
        // injection of RequestQueue starts another queue with its own threads over the same cache
        // directory.
        mRequestQueue.start()
        return mRequestQueue
    }

    /**
     * Callers ask for AnalyticsSink; the New Relic implementation is injected before it is handed
     * out, so its members are ready on first use.
     */
    @Provides
    fun provideAnalytics(service: AppComponent): AnalyticsSink {
        val analyticsSink = NewRelicAnalyticsSink()
        service.injectAnalyticsTracker(analyticsSink)
        return analyticsSink
    }
    @Provides
    fun provideAnalyticsLogger(service: AppComponent): EventLogger {
        val eventLogger = FirebaseEventTracker()
        service.injectAnalyticsLogger(eventLogger)
        return eventLogger
    }

    @Provides
    fun provideAuthManager(service: AppComponent): AuthStateManager {
        val authStateManager = AuthStateManager()
        service.injectAuthManager(authStateManager)
        return authStateManager
    }

    @Provides
    fun provideNetworkClient(service: AppComponent): ApiRequester {
        val apiRequester = ApiRequester()
        service.injectNetworkClient(apiRequester)
        return apiRequester
    }

    /**
     * The returned NotificationController is a NotificationChannelManager, filled through
     * injectNotification, which takes the concrete type.
     */
    @Provides
    fun provideNotificationService(service: AppComponent): NotificationController {
        val notificationService = NotificationChannelManager()
        service.injectNotification(notificationService)
        return notificationService
    }

    @Provides
    fun provideAwsService(service: AppComponent): AwsMqttClient {
        val awsService = AwsMqttClient()
        service.injectAws(awsService)
        return awsService
    }

    /**
     * Each injection gets its own NetworkStatusLiveData, so observers attached to one instance are
     * not notified through another.
     */
    @Provides
    fun provideNetworkMonitor(service: AppComponent): NetworkStatusLiveData {
        val networkStatusLiveData = NetworkStatusLiveData()
        service.injectNetworkMonitor(networkStatusLiveData)
        return networkStatusLiveData
    }
    @Provides
    fun provideSyncService(service: AppComponent): PermissionChecker {
        val permissionChecker = PermissionChecker()
        service.injectSyncService(permissionChecker)
        return permissionChecker
    }

    @Provides
    fun provideFensaBexService(service: AppComponent): FensaBexService {
        val fensaBexService = FensaBexService()
        service.injectFensaBexService(fensaBexService)
        return fensaBexService
    }

    @Provides
    fun provideConfigService(service: AppComponent): RemoteConfigSource {
        val remoteConfigManager = RemoteConfigManager()
        service.injectConfigStore(remoteConfigManager)
        return remoteConfigManager
    }

    @Provides
    fun provideCookieStore(service: AppComponent): CookieBanner {
        val cookieConsentManager = CookieConsentManager()
        service.injectCookieStore(cookieConsentManager)
        return cookieConsentManager
    }
    @Provides
    fun provideSettingsStore(service: AppComponent): PreferenceHelper {
        val preferenceHelper = PreferenceHelper()
        service.injectSettingsStore(preferenceHelper)
        return preferenceHelper
    }

    @Provides
    fun providePreferenceStore(service: AppComponent): com.fensabex.app.service.preference.AppPreferences {
        val appPreferences = AppPreferences()
        service.injectPreferenceStore(appPreferences)
        return appPreferences
    }

    @Provides
    fun provideSessionService(service: AppComponent): com.fensabex.app.service.LocationHelper {
        val locationHelper = LocationHelper()
        service.injectSessionService(locationHelper)
        return locationHelper
    }

    @Provides
    fun provideLocationService(service: AppComponent): LocationGate {
        val locationGate = LocationGate()
        service.injectLocationService(locationGate)
        return locationGate
    }

    @Provides
    fun provideSharedService(service: AppComponent): ReviewHelper {
        val reviewHelper = ReviewHelper()
        service.injectSharedService(reviewHelper)
        return reviewHelper
    }

    @Provides
    fun provideAppService(service: AppComponent): AppLaunchHelper {
        val appLaunchHelper = AppLaunchHelper()
        service.injectAppService(appLaunchHelper)
        return appLaunchHelper
    }
}
