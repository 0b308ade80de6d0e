/*
 * Keeps the two article filters as Compose state seeded from AppPreferences: inject fills the
 * services and copies both stored flags, and each change handler writes the preference, updates
 * the state the switches read and logs an event.
 */
package com.fensabex.app.ui.articleSettings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.preference.AppPreferences

/**
 * The read/unread article filters that the article lists apply (see ArticlesViewModel).
 */
class ArticleSettingsViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var preferenceService: AppPreferences
    lateinit var eventManager: EventLogger

    /**
     * Starts true and shows that until inject copies the stored value.
     */
    var showReadArticles by mutableStateOf(true)
        private set
    var showUnreadArticles by mutableStateOf(true)
        private set

    override fun inject(appComponent: AppComponent) {
        appComponent.injectArticleSettings(this)
        // Reads preferenceService just filled by injectArticleSettings; an unset field throws
        // here.
        showReadArticles = preferenceService.shouldShowReadArticles
        showUnreadArticles = preferenceService.shouldShowUnreadArticles
    }

    fun onShowReadArticlesChanged(show: Boolean) {
        preferenceService.shouldShowReadArticles = show
        showReadArticles = show
        // The same event is logged whether the switch went on or off.
        eventManager.logEvent(AppsFlyerEvent.showReadArticlesToggle)
    }

    fun onShowUnreadArticlesChanged(show: Boolean) {
        preferenceService.shouldShowUnreadArticles = show
        showUnreadArticles = show
        eventManager.logEvent(AppsFlyerEvent.showUnreadArticlesToggle)
    }
}
