/*
 * Describes, as immutable values, what the in-flight payment panel shows in each state: an
 * optional icon and texts, plus button entries that pair a label with a click action.
 */
package com.cydaza.rider.presentation.payment.method

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.TextResource

@StabilityInferred(parameters = 1)
sealed class InFlightConfig {
    @StabilityInferred(parameters = 0)
    data class ErrorConfig(
        @DrawableRes
        val iconRes: Int?,
        val title: TextResource?,
        val subtitle: TextResource?,
        val mainButtonConfig: ButtonConfig? = null,
        val secondaryButtonConfig: ButtonConfig? = null
    ) : InFlightConfig()

    /**
     * Only icon and title must be given; the subtitle and both buttons default to absent, and
     * there is no secondary button slot.
     */
    @StabilityInferred(parameters = 0)
    data class SuccessConfig(
        @DrawableRes
        val iconRes: Int?,
        val title: TextResource?,
        val subtitle: TextResource? = null,
        val subtitleActionButton: ButtonConfig?= null,
        val mainButtonConfig: ButtonConfig?= null,
    ) : InFlightConfig()

    @StabilityInferred(parameters = 0)
    data class UploadingConfig(
        val title: TextResource?,
        val subtitle: TextResource?
    ) : InFlightConfig()

    /**
     * Also a subtype of InFlightConfig; as a data class, its equality compares action by lambda
     * reference.
     */
    @StabilityInferred(parameters = 0)
    data class ButtonConfig(
        val text: TextResource,
        val action: () -> Unit
    ) : InFlightConfig()
}
