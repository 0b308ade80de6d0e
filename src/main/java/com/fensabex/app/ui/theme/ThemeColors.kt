/*
 * Fixed ARGB color constants that Theme.kt maps into Material palette roles.
 */
package com.fensabex.app.ui.theme

import androidx.compose.ui.graphics.Color

// App theme color constants

val primary = Color(0xFF042049)

val surface = Color(0xFFEBEEF1)

val secondary = Color(0xFF485C7A)

/**
 * Fills both the secondary and secondaryVariant roles in each palette.
 */
val onPrimary = Color(0xFFBEA26D)

val accent = Color(0xFF353535)
