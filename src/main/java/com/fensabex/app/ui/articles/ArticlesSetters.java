/*
 * Nine static helpers, each writing one dependency into an ArticlesViewModel field by direct
 * assignment; none checks its argument or reads the view model, so the order of calls among them
 * does not matter, and a later call for the same field replaces the earlier value.
 */
package com.fensabex.app.ui.articles;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.repo.ArticlesRepository;
import com.fensabex.app.repo.TipsRepository;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.fensaBex.FensaBexService;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.preference.AppPreferences;

/**
 * Field assignment helpers for ArticlesViewModel.
 */
public final class ArticlesSetters {

    /**
     * Fills fensaBexService with the FensaBexService given.
     */
    public static void setSession(ArticlesViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }

    public static void setLogger(ArticlesViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    public static void setNetworkClient(ArticlesViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.networkClient = instance;
    }

    /**
     * Fills eventManager with the EventLogger given.
     */
    public static void setAnalyticsTracker(ArticlesViewModel viewModel, EventLogger instance) {
        viewModel.eventManager = instance;
    }

    public static void setArticlesRepository(ArticlesViewModel viewModel, ArticlesRepository instance) {
        viewModel.articlesRepo = instance;
    }

    public static void setTipsRepository(ArticlesViewModel viewModel, TipsRepository instance) {
        viewModel.tipsRepository = instance;
    }

    /**
     * Fills authStateManager with the AuthStateManager given.
     */
    public static void setAuthState(ArticlesViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    /**
     * Stores the AppPreferences in preferenceService, the type that also backs the read/unread
     * switches of ArticleSettingsViewModel.
     */
    public static void setPreferences(ArticlesViewModel viewModel, AppPreferences instance) {
        viewModel.preferenceService = instance;
    }

    /**
     * Fills remoteConfig with the RemoteConfigSource given.
     */
    public static void setConfig(ArticlesViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }
}
