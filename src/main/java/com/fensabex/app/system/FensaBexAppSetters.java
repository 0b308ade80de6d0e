/*
 * Each method writes one of FensaBexApp's lateinit fields directly, without checks.
 */
package com.fensabex.app.system;

import com.fensabex.app.service.AppLaunchHelper;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.AnalyticsSink;
import com.fensabex.app.util.ExternalLinkHelper;

/**
 * Field assignment helpers for the application.
 */
public final class FensaBexAppSetters {

    /**
     * FensaBexApp's companion logger getter reads this field and throws until it has been set.
     */
    public static void setLogger(FensaBexApp app, Logger instance) {
        app.logger = instance;
    }

    public static void setExternalLinkHelper(FensaBexApp app, ExternalLinkHelper instance) {
        app.externalLinkHelper = instance;
    }

    /**
     * Fills analyticsSink, which the companion's analyticsSink getter returns.
     */
    public static void setAnalyticsLogger(FensaBexApp app, AnalyticsSink instance) {
        app.analyticsSink = instance;
    }

    public static void setAppLaunchHelper(FensaBexApp app, AppLaunchHelper instance) {
        app.appLaunchHelper = instance;
    }
}
