package com.fensabex.app.footballUi.details.summary;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

/**
 * SummaryViewModel resolves without an import, so it must stay in this package alongside its
 * injector.
 */
public final class SummaryInjector {
    public static void setClient(SummaryViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(SummaryViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
