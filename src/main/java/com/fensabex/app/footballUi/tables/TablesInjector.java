package com.fensabex.app.footballUi.tables;

import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

/**
 * Four static setters write an EventLogger, a Logger, a NetworkStatusLiveData and a
 * FensaBexService into a FootballTablesViewModel. Each is a lone assignment with no validation, so
 * order is free and the last call to a setter decides the field's value.
 */
public final class TablesInjector {
    public static void setAnalytics(FootballTablesViewModel instance, EventLogger eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * The Logger goes into the field named appPreferences. Code reading that field receives this
     * Logger.
     */
    public static void setService(FootballTablesViewModel instance, Logger appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void setClient(FootballTablesViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(FootballTablesViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
