/*
 * Gives a FullResultsViewModel five dependencies through independent static setters, each a single
 * assignment that overwrites its field and accepts null. There is no auth setter here, unlike
 * ReplayHubViewModel's injector.
 */
package com.fensabex.app.horseRacingUi.fullResults;

import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class FullResultsInjector {
    public static void setAnalytics(FullResultsViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * The Logger is stored in the field named preferences. Code reading preferences on this view
     * model therefore gets the Logger passed here.
     */
    public static void setService(FullResultsViewModel instance, Logger preferences) {
        instance.preferences = preferences;
    }

    public static void setClient(FullResultsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setConfig(FullResultsViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void setSession(FullResultsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
