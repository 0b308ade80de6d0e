package com.fensabex.app.service.notification

/**
 * Abstraction over topic subscription and notification channel setup.
 */
interface NotificationController {
    fun subscribeToTopic(arg: NotificationTopic)
    fun createNotificationChannel(
        channelId: String,
        channelName: String,
        importance: Int
    )

    /**
     * True only when the app and every channel can show notifications.
     */
    fun areNotificationsEnabled(): Boolean
    /**
     * Provides a high level to unsubscribe from a topic
     *
     * @param arg Topic to unsubscribe from
     */
    fun unsubscribeFromTopic(arg: NotificationTopic)

    fun subscribe(topic: NotificationTopic) = subscribeToTopic(topic)

    fun unsubscribe(topic: NotificationTopic) = unsubscribeFromTopic(topic)
}
