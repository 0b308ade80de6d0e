package com.fensabex.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.w

/**
 * secondary and secondaryVariant share one colour, so both roles render identically.
 */
private val LightColors = f.d(
    primary = primary,
    secondary = onPrimary,
    secondaryVariant = onPrimary,
    background = accent,
    surface = secondary,
    onPrimary = w.b.f(),
    onBackground = w.b.f(),
    onSurface = w.b.f()
)

private val DarkColors = f.g(
    primary = primary,
    secondary = onPrimary,
    secondaryVariant = onPrimary,
    background = w.b.f(),
    surface = surface,
    onPrimary = w.b.f(),
    onBackground = accent,
    onSurface = accent
)

/**
 * Wrap screens in this so they read these colours, typography and shapes from MaterialTheme.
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
