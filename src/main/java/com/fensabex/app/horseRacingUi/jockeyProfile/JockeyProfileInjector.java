package com.fensabex.app.horseRacingUi.jockeyProfile;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

/**
 * Stores network status and a FensaBexService in a JockeyProfileViewModel. The
 * NetworkStatusLiveData is written to the field named apiService, so readers must use that name.
 */
public final class JockeyProfileInjector {
    public static void setClient(JockeyProfileViewModel instance, NetworkStatusLiveData apiService) {
        instance.apiService = apiService;
    }

    public static void setSession(JockeyProfileViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
