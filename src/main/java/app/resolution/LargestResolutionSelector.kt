package app.resolution

import camera2.CameraSize
import camera2.LegacySizeSelector

/**
 * [CameraSize] selector switching to the widest available image size.
 */
internal class LargestResolutionSelector : LegacySizeSelector {

    /**
     * Chooses by width alone and ignores the preferred size; throws on an empty list.
     */
    override fun select(list: List<CameraSize>, preferred: CameraSize): CameraSize {
        return list.maxByOrNull { it.width } ?: throw IllegalArgumentException("Resolution list must not be empty")
    }
}
