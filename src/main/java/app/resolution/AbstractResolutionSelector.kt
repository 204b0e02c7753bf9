/*
 * Base for camera size selectors, sharing a 1280x720 default that is returned only when the
 * offered list contains it.
 */
package app.resolution

import camera2.CameraSize
import camera2.SizeSelector

internal abstract class AbstractResolutionSelector : SizeSelector {
    protected val defaultResolution = CameraSize.of(1280, 720)

    protected fun selectDefaultIfListed(list: List<CameraSize>): CameraSize? {
        return if (defaultResolution in list) {
            defaultResolution
        }
        else null
    }
}
