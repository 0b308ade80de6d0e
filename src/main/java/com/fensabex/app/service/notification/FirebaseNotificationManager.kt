/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification, while data-only messages produce nothing. Tapping the notification opens the web
 * view on the payload's url, forced to https, or the main activity when no url is present. Token
 * refreshes are only logged.
 */
package com.fensabex.app.service.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fensabex.android.R
import com.fensabex.app.ui.main.MainActivity
import com.fensabex.app.ui.webView.WebViewActivity

class FirebaseNotificationManager : FirebaseMessagingService() {

    private fun showNotification(notification: RemoteMessage.Notification, data: Map<String, String>) {
        // Open in web view on click notification in app if in app
        val uri = data["url"]
        val intent = uri?.let {
            WebViewActivity.createIntent(
                this,
                Uri.parse(uri).buildUpon().scheme("https").build().toString(),
                allowBet = true
            )
        } ?: Intent(this, MainActivity::class.java)

        // If the target activity is already in the task, the activities above it are cleared
        // instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_IMMUTABLE is required for pending intents from Android 12 onward, and ONE_SHOT lets
        // this intent fire only once.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // Falls back to the app's default channel when the message names none.
        val channelId = notification.channelId
            ?: getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_sl)
            .setColor(getColor(R.color.notificationTint))
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 means each new notification replaces the one still shown.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d("NotificationService", "Message Notification Body: $it")
            showNotification(it, remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        Log.d("NotificationService", "Refreshed token: $token")
    }

    companion object
}
