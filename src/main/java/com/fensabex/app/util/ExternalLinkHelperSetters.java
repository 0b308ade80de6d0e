/*
 * Three helpers assign ExternalLinkHelper's context, logger and eventManager fields directly, with
 * no check; each call replaces the field's earlier value, and the calls may come in any order.
 */
package com.fensabex.app.util;

import android.content.Context;

import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;

/**
 * Field assignment helpers for ExternalLinkHelper.
 */
public final class ExternalLinkHelperSetters {

    public static void setContext(ExternalLinkHelper externalLinkHelper, Context instance) {
        externalLinkHelper.context = instance;
    }

    public static void setLogger(ExternalLinkHelper externalLinkHelper, Logger instance) {
        externalLinkHelper.logger = instance;
    }

    public static void setAnalyticsTracker(ExternalLinkHelper externalLinkHelper, EventLogger instance) {
        externalLinkHelper.eventManager = instance;
    }
}
