/*
 * Immutable view state for an update prompt, holding a version, delay text, a skip flag and a
 * nullable progress value.
 */
package app.distribution

import presentation.ViewState

internal data class AppDistributionUpdateState(
    val versionName: String = "",
    val delayUntil: String = "",
    val isSkipEnabled: Boolean = false,
    val operationProgress: Float? = null,
) : ViewState
