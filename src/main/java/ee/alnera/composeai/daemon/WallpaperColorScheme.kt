/*
 * Turns a seed color into a full Material 3 color scheme by passing it, with the light or dark
 * mode, palette style and contrast, to material-kolor's dynamicColorScheme.
 */
package ee.alnera.composeai.daemon

import androidx.compose.ui.graphics.Color
import com.materialkolor.PaletteStyle
import com.materialkolor.dynamicColorScheme
import ee.alnera.composeai.daemon.protocol.WallpaperPaletteStyle

/** The Material 3 color scheme of a seed, from material-kolor. */
object WallpaperColorScheme {
    /**
     * The style is matched by its name with underscores removed and case ignored, so TONAL_SPOT
     * finds TonalSpot; first throws NoSuchElementException if no library style matches.
     */
    fun from(seed: Color, isDark: Boolean, style: WallpaperPaletteStyle, contrastLevel: Double) =
        dynamicColorScheme(
            seedColor = seed,
            isDark = isDark,
            style = PaletteStyle.entries.first { it.name.equals(style.name.replace("_", ""), true) },
            contrastLevel = contrastLevel,
        )
}
