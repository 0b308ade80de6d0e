/*
 * Assigns six dependencies to a FootballResultsViewModel: auth state, event logging, a Logger,
 * network status, remote config and a FensaBexService. Each static setter writes exactly one field
 * with a plain assignment. None reads another field, so they may be called in any order, repeated
 * calls keep the last value, and nothing here requires any of them to be called at all.
 */
package com.fensabex.app.footballUi.results;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class ResultsInjector {
    public static void setAuth(FootballResultsViewModel instance, AuthStateManager authStateManager) {
        instance.authStateManager = authStateManager;
    }

    public static void setAnalytics(FootballResultsViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * The Logger argument is stored in the field named sessionService. No setter in this class
     * writes a FensaBexService there.
     */
    public static void setService(FootballResultsViewModel instance, Logger sessionService) {
        instance.sessionService = sessionService;
    }

    public static void setClient(FootballResultsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setConfig(FootballResultsViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void setSession(FootballResultsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
