/*
 * Holds the notification centre's Compose state and keeps it in step with the messaging
 * subscriptions and stored flags. After inject, refreshNotificationStatus reads the system setting
 * and loadPreferences fills subscriptions; onTopicChanged then subscribes or unsubscribes, stores
 * the choice, updates the map the switches read, and logs a debug line and an analytics event for
 * that direction.
 */
package com.fensabex.app.ui.notificationCenter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.notification.NotificationController
import com.fensabex.app.service.notification.NotificationTopic
import com.fensabex.app.service.preference.AppPreferences

/**
 * The topics a user can follow, with each one's subscription kept in the preferences. Features &
 * analysis shares its flag with the article view's prompt (notificationsEnabled).
 */
class NotificationCenterViewModel : ViewModel(), AppComponent.ViewModelInjector {
    lateinit var notificationService: NotificationController
    lateinit var logger: Logger
    lateinit var preferenceService: AppPreferences
    lateinit var eventManager: EventLogger

    /**
     * This order is the order of the switches on screen.
     */
    val topics = listOf(
        NotificationTopic.featuresAndAnalysis,
        NotificationTopic.tipsAndInsight,
        NotificationTopic.appFeatureAlerts
    )

    var notificationsEnabled by mutableStateOf(true)
        private set

    /**
     * Empty until loadPreferences runs; a state map, so each write recomposes the switch reading
     * that topic.
     */
    val subscriptions = mutableStateMapOf<NotificationTopic, Boolean>()

    override fun inject(appComponent: AppComponent) {
        appComponent.injectNotificationCenter(this)
    }

    fun refreshNotificationStatus() {
        notificationsEnabled = notificationService.areNotificationsEnabled()
    }

    fun loadPreferences() {
        topics.forEach { subscriptions[it] = isSubscribed(it) }
    }

    fun onTopicChanged(topic: NotificationTopic, subscribe: Boolean) {
        if (subscribe) notificationService.subscribeToTopic(topic) else notificationService.unsubscribeFromTopic(topic)
        // Features & analysis is stored through AppPreferences.notificationsEnabled; the other
        // topics use a Boolean keyed by topic.name.
        if (topic == NotificationTopic.featuresAndAnalysis) {
            preferenceService.notificationsEnabled = subscribe
        } else {
            preferenceService.preferenceHelper.putBoolean2(topic.name, subscribe)
        }
        subscriptions[topic] = subscribe
        logger.logDebug("NotificationCenter", "${topic.name} subscribed: $subscribe")
        eventManager.logEvent(toggleEvent(topic, subscribe))
    }

    /**
     * Mirrors the write paths of onTopicChanged, so a topic reads back from where it was stored; a
     * never-set topic other than features & analysis reads false.
     */
    private fun isSubscribed(topic: NotificationTopic): Boolean =
        if (topic == NotificationTopic.featuresAndAnalysis) preferenceService.notificationsEnabled
        else preferenceService.preferenceHelper.getBoolean(topic.name, false)

    /**
     * Picks the event by topic and direction; for example appFeatureAlerts with subscribe false
     * logs appFeatureAlertsToggleUnsubscribe, and any topic outside the two named ones logs a
     * features and analysis event.
     */
    private fun toggleEvent(topic: NotificationTopic, subscribe: Boolean) = when (topic) {
        NotificationTopic.tipsAndInsight ->
            if (subscribe) AppsFlyerEvent.tipsAndInsightToggleSubscribe else AppsFlyerEvent.tipsAndInsightToggleUnsubscribe
        NotificationTopic.appFeatureAlerts ->
            if (subscribe) AppsFlyerEvent.appFeatureAlertsToggleSubscribe else AppsFlyerEvent.appFeatureAlertsToggleUnsubscribe
        else ->
            if (subscribe) AppsFlyerEvent.featuresAndAnalysisToggleSubscribe else AppsFlyerEvent.featuresAndAnalysisToggleUnsubscribe
    }
}
