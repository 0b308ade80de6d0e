/*
 * Sets TeamLineupViewModel's two dependencies by direct assignment. The NetworkStatusLiveData goes
 * into a field named networkService here, not networkMonitor, so code that reads it must use that
 * name.
 */
package com.fensabex.app.footballUi.details.teams;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class TeamsInjector {
    public static void setClient(TeamLineupViewModel instance, NetworkStatusLiveData networkService) {
        instance.networkService = networkService;
    }

    public static void setSession(TeamLineupViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
