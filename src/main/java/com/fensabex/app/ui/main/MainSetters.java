/*
 * Seven static helpers, each writing one dependency into a MainViewModel field by direct
 * assignment with no check, so calls may come in any order and a repeat replaces the earlier
 * value.
 */
package com.fensabex.app.ui.main;

import com.fensabex.app.service.Logger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.cookie.CookieBanner;
import com.fensabex.app.service.fensaBex.FensaBexService;
import com.fensabex.app.service.location.LocationGate;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.notification.NotificationController;

/**
 * Field assignment helpers for MainViewModel.
 */
public final class MainSetters {

    /**
     * Stores the NetworkStatusLiveData in networkService.
     */
    public static void setNetworkClient(MainViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.networkService = instance;
    }

    public static void setLocationGate(MainViewModel viewModel, LocationGate instance) {
        viewModel.locationGate = instance;
    }

    /**
     * Stores the FensaBexService in fensaBexService.
     */
    public static void setSession(MainViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }

    public static void setLogger(MainViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    /**
     * Stores the RemoteConfigSource in remoteConfig.
     */
    public static void setConfig(MainViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }

    /**
     * Stores the NotificationController in notificationService.
     */
    public static void setNotificationService(MainViewModel viewModel, NotificationController instance) {
        viewModel.notificationService = instance;
    }

    /**
     * Stores the CookieBanner in cookieService.
     */
    public static void setCookieService(MainViewModel viewModel, CookieBanner instance) {
        viewModel.cookieService = instance;
    }
}
