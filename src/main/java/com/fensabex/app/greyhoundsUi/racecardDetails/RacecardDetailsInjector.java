/*
 * Stores a NetworkStatusLiveData and a FensaBexService into a GreyhoundRaceCardViewModel's fields.
 * Each setter is independent, and a second call simply replaces the earlier reference.
 */
package com.fensabex.app.greyhoundsUi.racecardDetails;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class RacecardDetailsInjector {
    public static void setClient(GreyhoundRaceCardViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(GreyhoundRaceCardViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
