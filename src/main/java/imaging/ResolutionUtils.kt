package imaging

import camera2.CameraSize

object ResolutionUtils {
    /**
     * Returns a [CameraSize] with the ratio of [resolution], scaled to [desiredWidth].
     *
     * @param desiredWidth the width to scale to; 0 returns [resolution] unchanged
     * @param resolution the resolution whose ratio is kept
     * @param isLandscapeOrientation true in landscape mode, where the two sides of the result are swapped
     * @return the scaled [CameraSize]; its width equals [desiredWidth] in portrait, its height in landscape
     */
    @JvmStatic
    fun scaleToWidth(desiredWidth: Int, resolution: CameraSize, isLandscapeOrientation: Boolean): CameraSize =
        if (desiredWidth == 0) {
            resolution
        } else if (isLandscapeOrientation) {
            // in landscape mode both sizes are swapped
            CameraSize.of(
                desiredWidth * resolution.height / resolution.width,
                desiredWidth
            )
        } else {
            // Integer division truncates, e.g. 1920x1080 at width 720 gives 720x405, or 405x720 in
            // landscape. A zero resolution width throws.
            CameraSize.of(
                desiredWidth,
                desiredWidth * resolution.height / resolution.width
            )
        }
}
