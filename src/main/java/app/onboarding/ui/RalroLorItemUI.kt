/*
 * Holds one onboarding item for display. Only the description may be null.
 */
package app.onboarding.ui

data class RalroLorItemUI(
    val title: String,
    val description: String?,
    val image: String,
)
