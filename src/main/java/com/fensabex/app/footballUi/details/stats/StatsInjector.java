/*
 * Hands a StatsViewModel its NetworkStatusLiveData and FensaBexService by direct field assignment.
 * These fields must be visible within the package, and each setter is unaffected by the other.
 */
package com.fensabex.app.footballUi.details.stats;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class StatsInjector {
    public static void setClient(StatsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(StatsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
