package com.cydaza.rider.presentation.customviews.map

import com.google.android.gms.maps.GoogleMap

/**
 * Forwards the end of a camera animation to [onFinishCallback], or its interruption to [onCancelCallback].
 */
class CameraMoveCallback(
    private val onFinishCallback: () -> Unit,
    private val onCancelCallback: () -> Unit
) : GoogleMap.CancelableCallback {
    /**
     * An interrupted animation ends here instead of in onFinish, so completion-only work is
     * skipped.
     */
    override fun onCancel() = onCancelCallback()
    override fun onFinish() = onFinishCallback()
}
