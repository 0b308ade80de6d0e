/*
 * Both methods write a lateinit field of ArticleSettingsViewModel directly; its inject reads
 * preferenceService right after injectArticleSettings, so that field must be set by then.
 */
package com.fensabex.app.ui.articleSettings;

import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.preference.AppPreferences;

/**
 * Field assignment helpers for ArticleSettingsViewModel.
 */
public final class ArticleSettingsSetters {

    public static void setPreferences(ArticleSettingsViewModel viewModel, AppPreferences instance) {
        viewModel.preferenceService = instance;
    }

    public static void setAnalyticsTracker(ArticleSettingsViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }
}
