/*
 * Holds the request-side data for a wallpaper override: a seed color string plus optional mode,
 * palette style and contrast, where null leaves that choice open.
 */
package ee.alnera.composeai.daemon.protocol

/** The overrides of a preview request. */
data class PreviewOverrides(val wallpaper: WallpaperOverride?)

/** A wallpaper to theme a preview from. */
data class WallpaperOverride(
    val seedColor: String,
    val isDark: Boolean? = null,
    val paletteStyle: WallpaperPaletteStyle? = null,
    val contrastLevel: Double? = null,
)

/** The Material dynamic-color palette styles. */
enum class WallpaperPaletteStyle {
    /**
     * The names are written with underscores, which are dropped when they are matched to
     * material-kolor styles.
     */
    TONAL_SPOT, NEUTRAL, VIBRANT, EXPRESSIVE, RAINBOW, FRUIT_SALAD, MONOCHROME, FIDELITY, CONTENT,
}
