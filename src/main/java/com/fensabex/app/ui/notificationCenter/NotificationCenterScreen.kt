/*
 * Renders NotificationCenterViewModel's Compose state: notificationsEnabled decides whether the
 * settings prompt appears, and each entry of topics becomes a SettingSwitch whose checked value
 * comes from subscriptions and whose change goes to onTopicChanged, which updates that map and so
 * redraws the row. Opening the settings is left to the caller through onOpenSettings.
 */
package com.fensabex.app.ui.notificationCenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fensabex.android.R
import com.fensabex.app.service.notification.NotificationTopic
import com.fensabex.app.ui.articleSettings.SettingSwitch
import com.fensabex.app.ui.theme.Dimens

/**
 * A switch per topic; while the system has notifications turned off, a prompt to open the
 * settings is shown above them.
 */
@Composable
fun NotificationCenterScreen(viewModel: NotificationCenterViewModel, onOpenSettings: () -> Unit) {
    Surface(color = MaterialTheme.colors.background) {
        Column {
            // notificationsEnabled starts true, so the prompt stays hidden until
            // refreshNotificationStatus has run and found notifications off.
            if (!viewModel.notificationsEnabled) {
                Text(
                    stringResource(R.string.notifications_disabled),
                    modifier = Modifier.padding(Dimens.smallPadding),
                    style = MaterialTheme.typography.body1
                )
                Button(
                    onClick = onOpenSettings,
                    modifier = Modifier.padding(Dimens.smallPadding),
                    content = NotificationCenterComposables.openSettingsButtonLambda
                )
            }
            // A topic not yet in subscriptions, as before loadPreferences runs, shows as off.
            viewModel.topics.forEach { topic ->
                SettingSwitch(
                    stringResource(topicLabel(topic)),
                    viewModel.subscriptions[topic] ?: false
                ) { viewModel.onTopicChanged(topic, it) }
            }
        }
    }
}

/**
 * Any topic other than tipsAndInsight and appFeatureAlerts, featuresAndAnalysis among them, gets
 * the features and analysis label.
 */
private fun topicLabel(topic: NotificationTopic) = when (topic) {
    NotificationTopic.tipsAndInsight -> R.string.tips_and_insight_notifications
    NotificationTopic.appFeatureAlerts -> R.string.app_feature_alerts_notifications
    else -> R.string.features_and_analysis_notifications
}
