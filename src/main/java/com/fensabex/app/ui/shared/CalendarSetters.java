/*
 * Two helpers that write CalendarViewModel's networkClient and eventManager fields by direct
 * assignment, with no check; the order of the two calls doesn't matter.
 */
package com.fensabex.app.ui.shared;

import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.network.NetworkStatusLiveData;

/**
 * Field assignment helpers for CalendarViewModel.
 */
public final class CalendarSetters {

    public static void setNetworkClient(CalendarViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.networkClient = instance;
    }

    public static void setAnalyticsTracker(CalendarViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }
}
