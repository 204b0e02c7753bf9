package app.resolution

import camera2.CameraSize
import camera2.LegacySizeSelector
import java.util.TreeSet

/**
 * [CameraSize] selector which tries to get close to the given [maxMegapixels] while keeping the aspect ratio
 * of the given resolution.
 */
internal class MegapixelResolutionSelector(private val maxMegapixels: Double) : AbstractResolutionSelector(),
    LegacySizeSelector
{
    override fun select(list: List<CameraSize>, resolution: CameraSize): CameraSize {
        // Sizes with equal scores count as duplicates, so the first one added wins; first() gives
        // the lowest score and throws on an empty list.
        val sortedResolutions = TreeSet(ResolutionComparator(maxMegapixels, resolution.aspectRatio.toDouble()))
        sortedResolutions.addAll(list)
        return sortedResolutions.first()
    }

}
