/*
 * Static helpers that store dependencies into a RacecardsViewModel's fields, plus refresh, which
 * stores nothing and instead calls reloadRaceDates. The stores are unchecked and independent of
 * one another, so their relative order is free and a repeated call simply overwrites the field.
 * refresh is the only helper that runs view model code rather than storing a reference, so its
 * timing is the one that can matter.
 */
package com.fensabex.app.horseRacingUi.racecards;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;
import com.fensabex.app.util.ExternalLinkHelper;

public final class RacecardsSetters {

    public static void setAuthState(RacecardsViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    public static void refresh(RacecardsViewModel viewModel) {
        viewModel.reloadRaceDates();
    }

    public static void setAnalyticsTracker(RacecardsViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }

    public static void setFormatter(RacecardsViewModel viewModel, ExternalLinkHelper instance) {
        viewModel.externalLinkHelper = instance;
    }

    /**
     * The Logger argument goes into the field named dataService; code that reads this logger must
     * look there.
     */
    public static void setAppServices(RacecardsViewModel viewModel, Logger instance) {
        viewModel.dataService = instance;
    }

    public static void setNetworkClient(RacecardsViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.networkMonitor = instance;
    }

    public static void setConfigProvider(RacecardsViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }

    public static void setApi(RacecardsViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
