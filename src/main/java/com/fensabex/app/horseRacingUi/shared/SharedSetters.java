/*
 * Static helpers that store analytics, network-status, remote-config and FensaBex service
 * references into fields of a RaceMeetingsFragment rather than a view model. Each store is
 * unchecked and overwrites the field; the NetworkStatusLiveData is kept in the field named
 * apiClient.
 */
package com.fensabex.app.horseRacingUi.shared;

import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class SharedSetters {

    public static void setAnalyticsTracker(RaceMeetingsFragment fragment, EventLogger instance) {
        fragment.eventManager = instance;
    }

    public static void setNetworkClient(RaceMeetingsFragment fragment, NetworkStatusLiveData instance) {
        fragment.apiClient = instance;
    }

    public static void setConfigProvider(RaceMeetingsFragment fragment, RemoteConfigSource instance) {
        fragment.remoteConfig = instance;
    }

    public static void setApi(RaceMeetingsFragment fragment, FensaBexService instance) {
        fragment.fensaBexService = instance;
    }
}
