/*
 * Writes network status and a FensaBexService into this package's FastResultsViewModel. A separate
 * class of the same name in the horse racing fast-results package has its own, larger injector, so
 * the two must not be confused.
 */
package com.fensabex.app.greyhoundsUi.fastResults;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class GreyhoundFastResultsInjector {
    public static void setClient(FastResultsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(FastResultsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
