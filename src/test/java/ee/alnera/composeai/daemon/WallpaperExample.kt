/*
 * Runs one wallpaper request from command-line arguments and composes the planned wrapper without
 * a window to read the color scheme it provides.
 */
package ee.alnera.composeai.daemon

import androidx.compose.material3.*
import androidx.compose.runtime.*
import ee.alnera.composeai.daemon.protocol.*
import ee.alnera.composeai.data.render.extensions.compose.*
import kotlinx.coroutines.Dispatchers

/** Plays the daemon for one request. */
fun main(args: Array<String>) {
    // The three padded nulls let mode, style and contrast be left out, so args of #6750A4 alone
    // leave them null.
    val (seed, mode, style, contrast) = args.toList() + List(3) { null }
    // Mode is true only for "dark", false for any other word, and null when absent; style must be
    // an exact enum name.
    val override =
        WallpaperOverride(seed!!, mode?.equals("dark"), style?.let(WallpaperPaletteStyle::valueOf), contrast?.toDouble())
    // The cast requires the plan to return a wrapping extension.
    val planned = WallpaperPreviewOverrideExtension().plan(PreviewOverrides(override)) as AroundComposableExtension
    println("${planned.id.value}\n${schemeSeenIn(planned)}")
}

/** The scheme a probe in [planned] sees under [outer], with no window. */
fun schemeSeenIn(planned: AroundComposableExtension, outer: ColorScheme = lightColorScheme()): ColorScheme {
    // Set by the probe inside the composition.
    lateinit var seen: ColorScheme
    // No nodes are emitted, so every tree operation does nothing.
    val applier = object : AbstractApplier<Unit>(Unit) {
        override fun insertTopDown(index: Int, instance: Unit) {}
        override fun insertBottomUp(index: Int, instance: Unit) {}
        override fun remove(index: Int, count: Int) {}
        override fun move(from: Int, to: Int, count: Int) {}
        override fun onClear() {}
    }
    // setContent composes right away, so seen is assigned before the return below.
    Composition(applier, Recomposer(Dispatchers.Unconfined)).setContent {
        MaterialTheme(outer) { planned.AroundComposable { seen = MaterialTheme.colorScheme } }
    }
    return seen
}
