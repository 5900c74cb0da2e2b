package ee.alnera.composeai.daemon

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import ee.alnera.composeai.daemon.protocol.WallpaperOverride
import ee.alnera.composeai.daemon.protocol.WallpaperPaletteStyle
import ee.alnera.composeai.data.render.extensions.DataExtensionCapability
import ee.alnera.composeai.data.render.extensions.DataExtensionConstraints
import ee.alnera.composeai.data.render.extensions.DataExtensionId
import ee.alnera.composeai.data.render.extensions.DataExtensionPhase
import ee.alnera.composeai.data.render.extensions.compose.AroundComposableExtension
import ee.alnera.composeai.data.render.extensions.compose.ComposeColorSpec

/**
 * Wraps the preview content in `MaterialTheme(colorScheme = WallpaperColorScheme.from(...))`
 * built from the override's `seedColor`, `paletteStyle` and `contrastLevel`. The override's
 * `isDark` picks light or dark roles; when it is unset, the surrounding theme decides.
 *
 * Phase: [DataExtensionPhase.UserEnvironment].
 *
 * Capability: `compose/wallpaper`.
 */
class WallpaperOverrideExtension(
    private val override: WallpaperOverride?,
) : AroundComposableExtension(
    id = ID,
    constraints =
        DataExtensionConstraints(
            phase = DataExtensionPhase.UserEnvironment,
            provides =
                setOf(
                    DataExtensionCapability("compose/wallpaper")
                ),
        ),
) {

    @Composable
    override fun AroundComposable(content: @Composable () -> Unit) {
        // With no override, the content renders under the surrounding theme untouched.
        if (override == null) {
            content()
            return
        }
        val seed = ComposeColorSpec.resolve(override.seedColor)
        // Inherit `isDark` from the surrounding theme when the override
        // pins only the seed/style/contrast.
        val isDark = override.isDark ?: isMaterialThemeDark()
        // Unset style falls back to TONAL_SPOT and unset contrast to 0.0, so a seed alone is
        // enough.
        val scheme =
            WallpaperColorScheme.from(
                seed,
                isDark,
                override.paletteStyle ?: WallpaperPaletteStyle.TONAL_SPOT,
                override.contrastLevel ?: 0.0,
            )
        // Keep the surrounding typography and shapes; only the color
        // scheme is replaced.
        MaterialTheme(
            colorScheme = scheme,
            typography = MaterialTheme.typography,
            shapes = MaterialTheme.shapes,
            content = content,
        )
    }

    /**
     * Compares the plain mean of the surface channels with 0.5. A surface of (0.1, 0.1, 0.13)
     * averages 0.11 and reads as dark, while a mean of exactly 0.5 reads as light.
     */
    @Composable
    private fun isMaterialThemeDark(): Boolean {
        val surface = MaterialTheme.colorScheme.surface
        // Average of the surface role's RGB channels as a light/dark test.
        val luminance = (surface.red + surface.green + surface.blue) / 3f
        return luminance < 0.5f
    }

    companion object {
        /**
         * Also used as the id of WallpaperPreviewOverrideExtension, so the planner and the
         * extension it plans share one id.
         */
        val ID: DataExtensionId = DataExtensionId("compose/wallpaper")
    }
}
