/*
 * Draws the article filter screen from ArticleSettingsViewModel's Compose state: two labelled
 * switches whose checked values are read from the view model and whose changes go back to its
 * handlers, which update that state and so redraw the switches. SettingSwitch is the shared row.
 */
package com.fensabex.app.ui.articleSettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fensabex.android.R
import com.fensabex.app.ui.theme.Dimens

@Composable
fun ArticleSettings(viewModel: ArticleSettingsViewModel) {
    Surface(color = MaterialTheme.colors.background) {
        Column {
            // The switch is controlled: it shows showReadArticles and moves only once
            // onShowReadArticlesChanged updates that state.
            SettingSwitch(
                stringResource(R.string.show_read_articles),
                viewModel.showReadArticles,
                viewModel::onShowReadArticlesChanged
            )
            SettingSwitch(
                stringResource(R.string.show_unread_articles),
                viewModel.showUnreadArticles,
                viewModel::onShowUnreadArticlesChanged
            )
        }
    }
}

/**
 * One labelled switch row; shared with the notification centre.
 */
@Composable
fun SettingSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(Dimens.smallPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all the width the switch leaves, pushing the switch to the
        // row's end.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.body1)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
