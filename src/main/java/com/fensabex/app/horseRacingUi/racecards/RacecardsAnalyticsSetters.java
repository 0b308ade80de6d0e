package com.fensabex.app.horseRacingUi.racecards;

import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.fensaBex.FensaBexService;

/**
 * Despite the class name, every helper here targets MeetingsViewModel, overwriting its
 * eventManager and fensaBexService fields.
 */
public final class RacecardsAnalyticsSetters {

    public static void setAnalyticsTracker(MeetingsViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }

    public static void setApi(MeetingsViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
