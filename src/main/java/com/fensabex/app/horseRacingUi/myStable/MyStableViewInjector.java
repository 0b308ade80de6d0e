/*
 * Fills five fields of MyStableViewModel, separate from MyStableAuthViewModel, which only takes
 * auth state. Each static setter is one unconditional assignment, so order is free and a repeat
 * call overwrites.
 */
package com.fensabex.app.horseRacingUi.myStable;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class MyStableViewInjector {
    public static void setAuth(MyStableViewModel instance, AuthStateManager authStateManager) {
        instance.authStateManager = authStateManager;
    }

    public static void setAnalytics(MyStableViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    public static void setService(MyStableViewModel instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * The NetworkStatusLiveData goes into networkService, matching HorseProfileViewModel's naming
     * rather than networkMonitor.
     */
    public static void setClient(MyStableViewModel instance, NetworkStatusLiveData networkService) {
        instance.networkService = networkService;
    }

    public static void setSession(MyStableViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
