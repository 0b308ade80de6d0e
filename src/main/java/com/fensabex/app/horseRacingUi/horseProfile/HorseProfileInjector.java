/*
 * Sets five fields of a HorseProfileViewModel: authStateManager, eventManager, logger,
 * networkService and fensaBexService. Each setter assigns without checks and can be called in any
 * order, and each later call replaces the earlier value.
 */
package com.fensabex.app.horseRacingUi.horseProfile;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class HorseProfileInjector {
    public static void setAuth(HorseProfileViewModel instance, AuthStateManager authStateManager) {
        instance.authStateManager = authStateManager;
    }

    public static void setAnalytics(HorseProfileViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    public static void setService(HorseProfileViewModel instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * The network status object goes into networkService, not networkMonitor as in most sibling
     * view models.
     */
    public static void setClient(HorseProfileViewModel instance, NetworkStatusLiveData networkService) {
        instance.networkService = networkService;
    }

    public static void setSession(HorseProfileViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
