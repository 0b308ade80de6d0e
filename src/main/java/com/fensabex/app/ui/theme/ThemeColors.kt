package com.fensabex.app.ui.theme

import androidx.compose.ui.graphics.y

// App theme color constants

val primary = y.c(0xFF042049)

val surface = y.c(0xFFEBEEF1)

val secondary = y.c(0xFF485C7A)

/**
 * Both palettes in Theme.kt use this as secondary and secondaryVariant.
 */
val onPrimary = y.c(0xFFBEA26D)

val accent = y.c(0xFF353535)
