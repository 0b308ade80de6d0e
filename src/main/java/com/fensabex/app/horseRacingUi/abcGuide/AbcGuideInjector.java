/*
 * Assigns seven dependencies to an AbcGuideViewModel, each with its own static setter: auth state,
 * event logging, an ExternalLinkHelper, a Logger, network status, remote config and a
 * FensaBexService. The assignments are unconditional and independent, so any subset may be set in
 * any order. A null argument is stored as is, and a repeated call keeps only the latest reference.
 */
package com.fensabex.app.horseRacingUi.abcGuide;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;
import com.fensabex.app.util.ExternalLinkHelper;

public final class AbcGuideInjector {
    public static void setAuth(AbcGuideViewModel instance, AuthStateManager authStateManager) {
        instance.authStateManager = authStateManager;
    }

    public static void setAnalytics(AbcGuideViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * Only this injector, among those shown, passes in an ExternalLinkHelper. It is stored in
     * externalLinkHelper.
     */
    public static void setUtil(AbcGuideViewModel instance, ExternalLinkHelper externalLinkHelper) {
        instance.externalLinkHelper = externalLinkHelper;
    }

    /**
     * The Logger lands in the field named logger. ResultsInjector and TablesInjector put their
     * Logger into fields with other names.
     */
    public static void setService(AbcGuideViewModel instance, Logger logger) {
        instance.logger = logger;
    }

    public static void setClient(AbcGuideViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setConfig(AbcGuideViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void setSession(AbcGuideViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
