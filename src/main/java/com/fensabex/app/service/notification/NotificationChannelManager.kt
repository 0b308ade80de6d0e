/*
 * Implements NotificationController on top of Firebase Messaging topics and the platform
 * notification channels. Topic subscribe and unsubscribe calls are asynchronous, and their
 * completion is only logged with the success flag. areNotificationsEnabled reports true only when
 * app notifications are on and, on API 26 and later, no channel is turned off or sits in a blocked
 * group.
 */
package com.fensabex.app.service.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.fensabex.app.service.Logger
import javax.inject.Inject

class NotificationChannelManager : NotificationController {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var context: Context

    override fun subscribeToTopic(arg: NotificationTopic) {
        // The enum constant name is the topic string (for example tipsAndInsight), so renaming a
        // constant changes the subscribed topic.
        Firebase.messaging.subscribeToTopic(arg.name)
            .addOnCompleteListener { task -> onSubscribeComplete(arg, task) }
    }

    override fun createNotificationChannel(
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        // If the system service lookup returns null, no channel is created and no error is raised.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(channelId, channelName, importance)
        )
    }

    override fun areNotificationsEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areAllChannelsEnabled()
    }

    override fun unsubscribeFromTopic(arg: NotificationTopic) {
        Firebase.messaging.unsubscribeFromTopic(arg.name)
            .addOnCompleteListener { task -> onUnsubscribeComplete(arg, task) }
    }

    /**
     * This is a member extension, so it can only be called inside this class or with an instance
     * of it in scope.
     */
    fun NotificationManagerCompat.areAllChannelsEnabled(): Boolean {
        if (!areNotificationsEnabled()) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // all is true on an empty list, so an app with no channels counts as enabled.
            return notificationChannels.all { channel ->
                channel.isChannelEnabled(this)
            }
        }
        return true
    }

    fun NotificationChannel.isChannelEnabled(
        notificationManager: NotificationManagerCompat
    ): Boolean {
        // IMPORTANCE_NONE is what a channel reports after the user turns it off.
        if (importance == NotificationManager.IMPORTANCE_NONE) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Channel groups can be blocked from API 28 onward, and a channel in a blocked group
            // counts as disabled; a channel with no group is in none that can be blocked.
            group?.let { notificationManager.getNotificationChannelGroup(it) }?.let { channelGroup ->
                if (channelGroup.isBlocked) return false
            }
        }
        return true
    }

    /**
     * Only logs the outcome; a failed subscription is not retried here.
     */
    private fun onSubscribeComplete(topic: NotificationTopic, task: Task<Void>) {
        logger.logDebug(
            logTag = TAG_SL_NOTIFICATIONS,
            logMessage = "Subscribe to topic ($topic) status: ${task.isSuccessful}"
        )
    }

    private fun onUnsubscribeComplete(topic: NotificationTopic, task: Task<Void>) {
        logger.logDebug(
            logTag = TAG_SL_NOTIFICATIONS,
            logMessage = "Unsubscribe from topic ($topic) status: ${task.isSuccessful}"
        )
    }

    companion object {
        private const val TAG_SL_NOTIFICATIONS = "SL_FirebaseNotificationService"
    }
}
