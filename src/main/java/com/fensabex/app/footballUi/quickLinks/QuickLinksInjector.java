/*
 * Three independent static setters give a QuickLinksViewModel an EventLogger, a
 * NetworkStatusLiveData and a FensaBexService, overwriting on each call with no null checks.
 */
package com.fensabex.app.footballUi.quickLinks;

import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class QuickLinksInjector {
    /**
     * The EventLogger is kept in the field named analytics. Sibling injectors name their
     * equivalent field eventManager.
     */
    public static void setAnalytics(QuickLinksViewModel instance, EventLogger eventManager) {
        instance.analytics = eventManager;
    }

    public static void setClient(QuickLinksViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(QuickLinksViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
