/*
 * Sets the two dependencies of the ResultsViewModel in this greyhound package. This is not the
 * football FootballResultsViewModel, which receives six dependencies through its own injector.
 */
package com.fensabex.app.greyhoundsUi.racesAndResults;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class RacesAndResultsInjector {
    public static void setClient(ResultsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(ResultsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
