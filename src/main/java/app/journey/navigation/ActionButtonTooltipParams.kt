/*
 * Data for an action button tooltip: optional header and body text, display duration, dismissal
 * rules and click callbacks.
 */
package app.journey.navigation

data class ActionButtonTooltipParams(
    val header: String?,
    val body: String?,
    val showCloseButton: Boolean,
    val duration: Long,
    val dismissWhenClicked: Boolean,
    val dismissWhenTouchedOutside: Boolean,
    val onDismissAction: () -> Unit,
    val onTooltipClickAction: () -> Unit
)
