/*
 * Holds the settings-button content as a reusable composable lambda over RowScope that shows the
 * localized open-settings label.
 */
package com.fensabex.app.ui.notificationCenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensabex.android.R

object NotificationCenterComposables {
    val openSettingsButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.open_settings))
    }
}
