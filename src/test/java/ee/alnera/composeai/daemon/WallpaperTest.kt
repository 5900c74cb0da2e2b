/*
 * Checks that a wallpaper extension is planned only when one is requested, that the preview takes
 * the seed's scheme, with the outer theme deciding the mode when none is given, and that malformed
 * seeds are refused.
 */
package ee.alnera.composeai.daemon

import androidx.compose.material3.*
import androidx.compose.ui.graphics.Color
import com.materialkolor.dynamicColorScheme
import ee.alnera.composeai.daemon.protocol.*
import ee.alnera.composeai.data.render.extensions.*
import ee.alnera.composeai.data.render.extensions.compose.*
import kotlin.test.*

class WallpaperTest {
    // The cast narrows the planned result so tests can reach its id and constraints.
    private fun plan(override: WallpaperOverride?) =
        WallpaperPreviewOverrideExtension().plan(PreviewOverrides(override)) as WallpaperOverrideExtension?

    @Test
    fun plansOnlyARequestedWallpaper() {
        // A seed alone is enough to plan the extension.
        val planned = plan(WallpaperOverride("#6750A4"))!!
        assertEquals("compose/wallpaper", planned.id.value)
        assertEquals(DataExtensionPhase.UserEnvironment, planned.constraints.phase)
        assertEquals(setOf(DataExtensionCapability("compose/wallpaper")), planned.constraints.provides)
        // A request with no wallpaper plans nothing.
        assertNull(plan(null))
    }

    @Test
    fun themesThePreviewFromTheSeed() {
        val (light, dark) = lightColorScheme() to darkColorScheme()
        // Returns the primary color a probe sees when the wallpaper wraps a preview themed with
        // outer.
        fun seen(isDark: Boolean?, outer: ColorScheme) =
            schemeSeenIn(plan(WallpaperOverride("#6750A4", isDark))!!, outer).primary
        fun seed(isDark: Boolean) = dynamicColorScheme(seedColor = Color(0xFF6750A4), isDark = isDark).primary
        assertEquals(seed(true), seen(true, light))
        assertEquals(seed(false), seen(false, dark))
        // With no mode given, the test expects the mode to follow the outer scheme, so a dark
        // outer theme yields the dark seed scheme.
        assertEquals(seed(true), seen(null, dark))
        assertEquals(seed(false), seen(null, light))
        // With no override, the outer scheme must pass through as the very same instance.
        assertSame(dark, schemeSeenIn(WallpaperOverrideExtension(null), dark))
    }

    @Test
    fun refusesAMalformedSeed() {
        // Five hex digits cannot form three pairs, so the regex rejects it.
        val error = assertFailsWith<IllegalArgumentException> { ComposeColorSpec.resolve("#12345") }
        assertEquals("Malformed color spec: #12345", error.message)
    }
}
