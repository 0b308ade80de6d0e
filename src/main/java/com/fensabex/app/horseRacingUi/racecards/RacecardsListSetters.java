/*
 * Static helpers that fill a NextRaceViewModel's dependency fields one argument at a time,
 * covering auth state, countdown timers, event logging, logging, network status, remote config and
 * the FensaBex service. None of them reads or validates its argument, so a null clears the field
 * and a repeated call replaces the earlier value. No helper depends on another having run, so they
 * may be called in any order before the view model uses its fields.
 */
package com.fensabex.app.horseRacingUi.racecards;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;
import com.fensabex.app.util.CountdownTimerFactory;

public final class RacecardsListSetters {

    public static void setAuthState(NextRaceViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    public static void setFormatter(NextRaceViewModel viewModel, CountdownTimerFactory instance) {
        viewModel.countdownTimerFactory = instance;
    }

    public static void setAnalyticsTracker(NextRaceViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }

    public static void setAppServices(NextRaceViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    public static void setNetworkClient(NextRaceViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.networkMonitor = instance;
    }

    public static void setConfigProvider(NextRaceViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }

    public static void setApi(NextRaceViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
