/*
 * Models one row of an accessibility settings list. A row is either a visible Option, which holds
 * its texts, its key and its on/off state, or the Hidden singleton, which has no data and stands
 * for nothing to show.
 */
package app.accessibility.ui

import com.cydaza.rider.domain.accessibility.model.AccessibilityOption

sealed class AccessibilityOptionState {

    data class Option(
        val title: String,
        val subtitle: String,
        val key: String,
        val enabled: Boolean,
        val wip: Boolean,
    ) : AccessibilityOptionState() {

        /**
         * wip is UI-only and is not carried into the domain AccessibilityOption.
         */
        fun toAccessibilityOption() = AccessibilityOption(
            title = title,
            subtitle = subtitle,
            key = key,
            enabled = enabled,
        )
    }

    object Hidden : AccessibilityOptionState()

}
