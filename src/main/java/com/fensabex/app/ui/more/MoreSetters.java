/*
 * Four helpers each assign one MoreViewModel field directly with no check, so their order doesn't
 * matter and a repeated call replaces the earlier value.
 */
package com.fensabex.app.ui.more;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;

/**
 * Field assignment helpers for MoreViewModel; setLogger stores the Logger in sessionManager.
 */
public final class MoreSetters {

    /**
     * Stores the AuthStateManager in authStateManager.
     */
    public static void setAuthState(MoreViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    public static void setConfig(MoreViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }

    public static void setLogger(MoreViewModel viewModel, Logger instance) {
        viewModel.sessionManager = instance;
    }

    /**
     * Stores the EventLogger in eventManager, as in the other setter classes here that take an
     * EventLogger.
     */
    public static void setAnalyticsTracker(MoreViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }
}
