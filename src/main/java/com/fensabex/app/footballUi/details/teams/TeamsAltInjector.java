/*
 * Fills MatchTeamsViewModel's networkMonitor and fensaBexService, each through its own static
 * setter. TeamsInjector in this package serves a different view model, TeamLineupViewModel, whose
 * network field has another name.
 */
package com.fensabex.app.footballUi.details.teams;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class TeamsAltInjector {
    public static void setClient(MatchTeamsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(MatchTeamsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
