/*
 * Contract for a stateful screen that renders one ValidationScreenConfig and wires its two
 * optional button callbacks.
 */
package app.documentvalidation

import presentation.base.StatefulScreen

interface ValidationScreen : StatefulScreen {
    fun setScreenConfiguration(
        config: ValidationScreenConfig,
        onMainButtonClicked: (() -> Unit)? = null,
        onSecondaryButtonClick: (() -> Unit)? = null,
    )
}
