package com.fensabex.app.ui.theme

import androidx.compose.material.m0
import androidx.compose.ui.text.d0
import androidx.compose.ui.text.font.l
import androidx.compose.ui.text.font.n
import androidx.compose.ui.text.font.z
import androidx.compose.ui.unit.r
import com.fensabex.android.R

/**
 * The fonts and sizes to use to define text styles for the app
 */
private val fontProvider = androidx.compose.ui.text.googlefonts.c.a(
    "com.google.android.gms.fonts",
    "com.google.android.gms",
    R.array.com_google_android_gms_fonts_certs
)

/**
 * The authority, package and certificate array identify the Play services font provider, and the
 * certificates let the system verify that provider.
 */
private val montserratFont = androidx.compose.ui.text.googlefonts.c(
    "Montserrat"
)

private val fontFamily = n.a(
    androidx.compose.ui.text.googlefonts.e.b(
        montserratFont,
        fontProvider
    )
)

/**
 * Styles without their own fontFamily inherit defaultFontFamily, and caption is the only style
 * given a separate family.
 */
val typography = m0(
    h5 = d0(
        fontWeight = z.b.d(),
        fontSize = r.c(18)
    ),
    body1 = d0(
        fontWeight = z.b.d(),
        fontSize = r.c(16)
    ),
    button = d0(
        fontWeight = z.b.c(),
        fontSize = r.c(14)
    ),
    caption = d0(
        fontWeight = z.b.b(),
        fontSize = r.c(12),
        fontFamily = l.b.a()
    ),
    defaultFontFamily = fontFamily
)
