// Stand-in for androidx.compose.ui:ui-text-google-fonts (not served on Maven Central): only the
// members the app calls. The named family is looked up among the fonts on the device instead of
// being downloaded from the font provider.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ArrayRes
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

class GoogleFont(val name: String) {
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int
    )
}

@OptIn(ExperimentalTextApi::class)
fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): androidx.compose.ui.text.font.Font = GoogleFontImpl(googleFont, fontProvider, weight, style)

@OptIn(ExperimentalTextApi::class)
private class GoogleFontImpl(
    val googleFont: GoogleFont,
    val fontProvider: GoogleFont.Provider,
    override val weight: FontWeight,
    override val style: FontStyle
) : AndroidFont(FontLoadingStrategy.Blocking, DeviceFontLoader)

@OptIn(ExperimentalTextApi::class)
private object DeviceFontLoader : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface? {
        val googleFont = (font as GoogleFontImpl).googleFont
        val italic = font.style == FontStyle.Italic
        // Only Bold and above gets a bold face, so W500 or W600 load as regular, whereas the real
        // library asks the provider for the exact weight.
        val bold = font.weight >= FontWeight.Bold
        val style = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.create(googleFont.name, style)
    }

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface? =
        loadBlocking(context, font)
}
