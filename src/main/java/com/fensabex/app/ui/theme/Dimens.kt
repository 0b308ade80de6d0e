/*
 * Shared Compose spacing values, kept in one object for reuse.
 */
package com.fensabex.app.ui.theme

import androidx.compose.ui.unit.dp

object Dimens {

    val smallPadding = 8.dp
}
