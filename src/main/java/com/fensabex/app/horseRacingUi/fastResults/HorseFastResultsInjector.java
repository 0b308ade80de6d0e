package com.fensabex.app.horseRacingUi.fastResults;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.ReviewHelper;
import com.fensabex.app.service.analytics.AnalyticsSink;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.aws.AwsMqttClient;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.preference.AppPreferences;
import com.fensabex.app.service.fensaBex.FensaBexService;

/**
 * Wires ten dependencies into the horse racing FastResultsViewModel, each through a separate
 * static setter that does one plain field assignment. Two analytics types go into separate fields:
 * AnalyticsSink into analyticsManager and EventLogger into eventManager. The setters share no
 * state and check nothing, so order is free, null is stored as given and the last call wins. This
 * class has no tie to the greyhound package's FastResultsViewModel beyond the name.
 */
public final class HorseFastResultsInjector {
    /**
     * AnalyticsSink is a different type from the EventLogger taken by setAnalytics. Setting one
     * leaves the other field untouched.
     */
    public static void setAnalyticsEvents(FastResultsViewModel instance, AnalyticsSink analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void setAuth(FastResultsViewModel instance, AuthStateManager authStateManager) {
        instance.authStateManager = authStateManager;
    }

    public static void setAnalytics(FastResultsViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * Writes the field named service. fensaBexService is set separately by setSession.
     */
    public static void setService(FastResultsViewModel instance, Logger service) {
        instance.service = service;
    }

    public static void setClient(FastResultsViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    /**
     * The AppPreferences instance is stored in preferenceService, distinct from the Logger held in
     * the field named service.
     */
    public static void setPreference(FastResultsViewModel instance, AppPreferences preferenceService) {
        instance.preferenceService = preferenceService;
    }

    /**
     * The AwsMqttClient is kept in the field named pubSubService.
     */
    public static void setAws(FastResultsViewModel instance, AwsMqttClient pubSubService) {
        instance.pubSubService = pubSubService;
    }

    public static void setConfig(FastResultsViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    /**
     * The ReviewHelper goes into reviewPromptManager, despite the setter being named
     * setServiceManager.
     */
    public static void setServiceManager(FastResultsViewModel instance, ReviewHelper reviewPromptManager) {
        instance.reviewPromptManager = reviewPromptManager;
    }

    public static void setSession(FastResultsViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
