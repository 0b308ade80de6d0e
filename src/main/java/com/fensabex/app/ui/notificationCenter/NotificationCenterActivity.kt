/*
 * Shows the notification center as a Compose screen and sends its settings button to the system
 * notification settings for this app. onCreate inflates the layout, gets
 * NotificationCenterViewModel from AppViewModelFactory and passes it, with the settings callback,
 * to NotificationCenterScreen. onResume then refreshes the notification status and reloads
 * preferences each time the activity comes back to the front, for example after the user returns
 * from Settings. If no activity can handle the settings intent, the error is logged, reported to
 * New Relic and shown as a toast.
 */
package com.fensabex.app.ui.notificationCenter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.newrelic.agent.android.NewRelic
import com.fensabex.android.R
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.CrossSellBarBaseBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.theme.FensabexTheme

class NotificationCenterActivity() : AuthActivity(R.string.title_activity_notification_center) {

    companion object {
        fun launch(context: Context) {
            val intent =
                Intent(context, NotificationCenterActivity::class.java)

            context.startActivity(intent)
        }
    }

    private lateinit var binding: CrossSellBarBaseBinding
    private lateinit var viewModel : NotificationCenterViewModel

    private fun createNotificationSettingsIntent(): Intent {
        // API 26 (O) and later has a per-app notification settings screen keyed by package name,
        // while older versions fall back to the app details page addressed by a package: URI.
        val intent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        packageName
                    )
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setData(Uri.fromParts("package", packageName, null))
            }
        return intent
    }

    private fun openNotificationSettings() {
        val currentContext = this

        // startActivity throws ActivityNotFoundException when nothing handles the intent, and
        // catching it keeps the button from crashing the activity.
        try {
            currentContext.startActivity(createNotificationSettingsIntent())
        } catch (exception: ActivityNotFoundException) {
            viewModel.logger
                .logError(
                    "NotificationCenterActivity",
                    "Activity not found",
                    exception
                )

            val messageId = R.string.unable_to_open_settings
            Toast.makeText(currentContext, messageId, Toast.LENGTH_LONG).show()
            NewRelic.recordHandledException(exception);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@NotificationCenterActivity,
            R.layout.activity_compose_view
        )

        // viewModel must be assigned here, before setContent and before onResume, because both of
        // them and the settings error path read it.
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        )[NotificationCenterViewModel::class.java]

        binding.composeView.setContent {
            FensabexTheme {
                NotificationCenterScreen(
                    viewModel,
                    { openNotificationSettings() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and on every return to the activity, so the status is read again
        // whenever the user comes back from the settings screen opened above.
        viewModel.refreshNotificationStatus()
        viewModel.loadPreferences()
    }
}
