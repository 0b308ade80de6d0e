/*
 * Supplies a ReplayHubViewModel with six dependencies: auth state, an EventLogger, a Logger,
 * network status, remote config and a FensaBexService. Each static setter writes one field
 * directly and does not depend on the others having run. A null is accepted and stored, and each
 * field holds whatever its setter last received.
 */
package com.fensabex.app.horseRacingUi.fullResultReplayHub;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class FullResultReplayHubInjector {
    public static void setAuth(ReplayHubViewModel instance, AuthStateManager authStateManager) {
        instance.authStateManager = authStateManager;
    }

    public static void setAnalytics(ReplayHubViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * The Logger is held in the field named logger, which matches how AbcGuideInjector and
     * HorseProfileInjector name theirs.
     */
    public static void setService(ReplayHubViewModel instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * The NetworkStatusLiveData field here is networkMonitor. HorseProfileInjector names its
     * counterpart networkService.
     */
    public static void setClient(ReplayHubViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setConfig(ReplayHubViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    /**
     * Overwrites any earlier FensaBexService held by this view model.
     */
    public static void setSession(ReplayHubViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
