/*
 * Four helpers, each assigning one lateinit field of NotificationCenterViewModel directly; the
 * view model reads all four in onTopicChanged, and notificationService and preferenceService in
 * its refresh and load methods, so each must run before those calls.
 */
package com.fensabex.app.ui.notificationCenter;

import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.notification.NotificationController;
import com.fensabex.app.service.preference.AppPreferences;

/**
 * Field assignment helpers for NotificationCenterViewModel.
 */
public final class NotificationCenterSetters {

    public static void setNotificationService(NotificationCenterViewModel viewModel, NotificationController instance) {
        viewModel.notificationService = instance;
    }

    public static void setLogger(NotificationCenterViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    public static void setPreferences(NotificationCenterViewModel viewModel, AppPreferences instance) {
        viewModel.preferenceService = instance;
    }

    /**
     * Stores the EventLogger in eventManager.
     */
    public static void setAnalyticsTracker(NotificationCenterViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }
}
