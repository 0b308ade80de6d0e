package com.fensabex.app.ui.theme

import androidx.compose.foundation.shape.g
import androidx.compose.material.a0
import androidx.compose.ui.unit.dp

/**
 * The shapes defined and used by the app
 */
val shapes = a0(
    small = g.c(8.dp),
    medium = g.c(4.dp),
    large = g.c(0.dp)
)
