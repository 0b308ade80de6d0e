/*
 * Each method assigns one dependency to a BaseActivity field in place, with no check on the value;
 * since the parameter type is BaseActivity, any subclass such as ContactUsActivity is filled the
 * same way.
 */
package com.fensabex.app.ui;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.interfaces.ActivityProvider;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;

/**
 * Field assignment helpers for BaseActivity and its subclasses.
 */
public final class BaseActivitySetters {

    public static void setAuthState(BaseActivity activity, AuthStateManager instance) {
        activity.authStateManager = instance;
    }

    /**
     * Stores the ActivityProvider in activityProvider.
     */
    public static void setLinkLauncher(BaseActivity activity, ActivityProvider instance) {
        activity.activityProvider = instance;
    }

    public static void setAnalyticsTracker(BaseActivity activity, EventLogger instance) {
        activity.eventManager = instance;
    }

    public static void setConfig(BaseActivity activity, RemoteConfigSource instance) {
        activity.remoteConfig = instance;
    }
}
