/*
 * Adds a planned extension that wraps preview content in composable code, and a parser that turns
 * hex color strings into Compose colors.
 */
package ee.alnera.composeai.data.render.extensions.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ee.alnera.composeai.data.render.extensions.DataExtensionConstraints
import ee.alnera.composeai.data.render.extensions.DataExtensionId
import ee.alnera.composeai.data.render.extensions.PlannedDataExtension

/** A planned extension that wraps the preview's content. */
abstract class AroundComposableExtension(
    id: DataExtensionId,
    constraints: DataExtensionConstraints,
) : PlannedDataExtension(id, constraints) {

    /**
     * Implementations must call content inside their wrapper, or the preview is not drawn.
     */
    @Composable
    abstract fun AroundComposable(content: @Composable () -> Unit)
}

/** Reads a color spec, `#RRGGBB` or `#AARRGGBB`. */
object ComposeColorSpec {
    /**
     * For example, #6750A4 has length 7, so 0x6750A4 gains the opaque alpha 0xFF000000 and becomes
     * 0xFF6750A4, while a nine-character spec keeps its own alpha.
     */
    fun resolve(spec: String): Color {
        // Only a hash followed by three or four hex pairs passes, so the length is always 7 or 9.
        require(Regex("#(\\p{XDigit}{2}){3,4}").matches(spec)) { "Malformed color spec: $spec" }
        return Color(spec.substring(1).toLong(16) or if (spec.length == 7) 0xFF000000 else 0)
    }
}
