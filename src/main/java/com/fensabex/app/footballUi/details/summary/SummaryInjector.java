package com.fensabex.app.footballUi.details.summary;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

/**
 * MatchSummaryViewModel resolves without an import, so it must stay in this package alongside its
 * injector.
 */
public final class SummaryInjector {
    public static void setClient(MatchSummaryViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(MatchSummaryViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
