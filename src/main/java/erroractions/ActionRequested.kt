package erroractions

/**
 * An error's title, description and the buttons offered for it; trackingId names it in analytics.
 */
data class ActionRequested(
    val actions: List<ActionButton>,
    val title: String?,
    val description: String?,
    val trackingId: String?,
)
