/*
 * Turns a preview request's wallpaper override into a planned wallpaper extension; a single
 * sentence suffices for this short planner.
 */
package ee.alnera.composeai.daemon

import ee.alnera.composeai.daemon.protocol.PreviewOverrides
import ee.alnera.composeai.data.render.extensions.DataExtension
import ee.alnera.composeai.data.render.extensions.DataExtensionId
import ee.alnera.composeai.data.render.extensions.PlannedDataExtension

/**
 * Plans a [WallpaperOverrideExtension] when the request carries a
 * wallpaper override.
 */
class WallpaperPreviewOverrideExtension : DataExtension<PreviewOverrides> {

    /**
     * Reuses the wrapper's id, so the planner and the extension it plans report the same identity.
     */
    override val id: DataExtensionId = WallpaperOverrideExtension.ID

    /**
     * Yields null when the request has no wallpaper override, so nothing is planned; the wrapper
     * therefore only ever receives a non-null override from here.
     */
    override fun plan(request: PreviewOverrides): PlannedDataExtension? =
        request.wallpaper?.let { WallpaperOverrideExtension(it) }
}
