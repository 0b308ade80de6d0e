/*
 * Stores a NetworkStatusLiveData and a FensaBexService directly into a MatchFormViewModel's
 * fields. There are no checks, so a null argument is kept as given and the last call wins.
 */
package com.fensabex.app.footballUi.details.form;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class FormInjector {
    public static void setClient(MatchFormViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(MatchFormViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
