/*
 * Builds Material color palettes from the constants in ThemeColors.kt and wraps Compose content in
 * a MaterialTheme that also applies the app typography and shapes.
 */
package com.fensabex.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColors(
    primary = primary,
    secondary = onPrimary,
    secondaryVariant = onPrimary,
    background = accent,
    surface = secondary,
    onPrimary = Color.White,
    onBackground = Color.White,
    onSurface = Color.White
)

/**
 * In this palette the background is white, while text on background and surface uses accent, the
 * reverse of the white text given to primary.
 */
private val DarkColors = darkColors(
    primary = primary,
    secondary = onPrimary,
    secondaryVariant = onPrimary,
    background = Color.White,
    surface = surface,
    onPrimary = Color.White,
    onBackground = accent,
    onSurface = accent
)

/**
 * Wrap Compose UI in this so that MaterialTheme.colors, typography and shapes resolve to the app
 * values from this package.
 */
@Composable
fun FensabexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val darkColors = DarkColors
    MaterialTheme(
        colors = darkColors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
