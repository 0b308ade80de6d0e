/*
 * Seven helpers, each writing one dependency into a WebViewModel field by direct assignment; none
 * checks its argument or depends on another, so any call order leaves the same result.
 */
package com.fensabex.app.ui.webView;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.repo.ArticlesRepository;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.notification.NotificationController;
import com.fensabex.app.service.preference.AppPreferences;

/**
 * Field assignment helpers for WebViewModel.
 */
public final class WebViewSetters {

    /**
     * Stores the AuthStateManager in authStateManager.
     */
    public static void setAuthState(WebViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    public static void setLogger(WebViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    /**
     * Stores the AppPreferences in preferenceService.
     */
    public static void setPreferences(WebViewModel viewModel, AppPreferences instance) {
        viewModel.preferenceService = instance;
    }

    public static void setConfig(WebViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }

    /**
     * Stores the EventLogger in eventManager.
     */
    public static void setAnalyticsTracker(WebViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }

    /**
     * Stores the NotificationController in notificationService, the same type the notification
     * centre subscribes topics through.
     */
    public static void setNotificationService(WebViewModel viewModel, NotificationController instance) {
        viewModel.notificationService = instance;
    }

    /**
     * Stores the ArticlesRepository in articlesRepo.
     */
    public static void setArticlesRepository(WebViewModel viewModel, ArticlesRepository instance) {
        viewModel.articlesRepo = instance;
    }
}
