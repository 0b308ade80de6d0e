/*
 * Builds the app's Material typography. Montserrat is requested at runtime through the Google Play
 * services downloadable-font provider, which is checked against the certificate array resource. It
 * is wrapped in a font family that serves as the default for every text style except caption.
 */
package com.fensabex.app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.sp
import com.fensabex.android.R

/**
 * The fonts and sizes to use to define text styles for the app
 */
private val fontProvider = GoogleFont.Provider(
    "com.google.android.gms.fonts",
    "com.google.android.gms",
    R.array.com_google_android_gms_fonts_certs
)

private val montserratFont = GoogleFont(
    "Montserrat"
)

/**
 * A FontFamily with one downloadable Font, so every weight resolves to this single family.
 */
private val fontFamily = FontFamily(
    Font(
        googleFont = montserratFont,
        fontProvider = fontProvider
    )
)

/**
 * Only h5, body1, button and caption are overridden here. All other styles keep library defaults
 * but still receive defaultFontFamily, while caption keeps FontFamily.Default because it sets its
 * own family.
 */
val typography = Typography(
    h5 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    ),
    button = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 12.sp,
        fontFamily = FontFamily.Default
    ),
    defaultFontFamily = fontFamily
)
