/*
 * Static helpers that store dependencies into a SingleRaceViewModel's fields, plus init, which
 * assigns nothing and starts behaviour on the view model. The stores are unchecked, independent of
 * one another and overwrite on repeat, so a null argument clears the field. init is the only
 * helper that runs view model code rather than storing a reference, so its place in the call
 * sequence is the one that can matter. The other helpers may run in any order among themselves.
 */
package com.fensabex.app.horseRacingUi.shared.singleRace;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.preference.PreferenceHelper;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class SingleRaceSetters {

    public static void setAuthState(SingleRaceViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    /**
     * Assigns nothing; starts the sort-order observation, which needs the preference helper set.
     */
    public static void init(SingleRaceViewModel viewModel) {
        viewModel.observeSortOrder();
    }

    public static void setAnalyticsTracker(SingleRaceViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }

    public static void setAppServices(SingleRaceViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    public static void setNetworkClient(SingleRaceViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.networkMonitor = instance;
    }

    public static void setPreferenceHelper(SingleRaceViewModel viewModel, PreferenceHelper instance) {
        viewModel.preferenceHelper = instance;
    }

    public static void setConfigProvider(SingleRaceViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }

    public static void setApi(SingleRaceViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
