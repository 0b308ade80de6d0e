/*
 * Static helpers that store four dependencies into a LocationHelper's fields, plus reset, which
 * assigns nothing and calls the helper's init. The stores are unchecked and independent, so their
 * order among themselves is free. reset is the one helper that runs LocationHelper code, and init
 * sees whatever the fields hold when it is called.
 */
package com.fensabex.app.service;

import android.content.Context;

import com.fensabex.app.interfaces.ActivityProvider;
import com.fensabex.app.service.analytics.AnalyticsSink;

public final class ServiceSetters {

    public static void setListener(LocationHelper locationHelper, ActivityProvider instance) {
        locationHelper.activityProvider = instance;
    }

    public static void setAnalyticsLogger(LocationHelper locationHelper, AnalyticsSink instance) {
        locationHelper.analyticsManager = instance;
    }

    public static void setContext(LocationHelper locationHelper, Context instance) {
        locationHelper.context = instance;
    }

    public static void reset(LocationHelper locationHelper) {
        locationHelper.init();
    }

    public static void setAppServices(LocationHelper locationHelper, Logger instance) {
        locationHelper.logger = instance;
    }
}
