/*
 * Two independent static setters put MatchDetailsViewModel's networkMonitor and fensaBexService in
 * place. Each plain assignment replaces any earlier value, and neither setter needs the other to
 * have run first.
 */
package com.fensabex.app.footballUi.details.main;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class MainInjector {
    public static void setClient(MatchDetailsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(MatchDetailsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
