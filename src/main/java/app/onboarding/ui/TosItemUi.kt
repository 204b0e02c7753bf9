package app.onboarding.ui

/**
 * UI copy of one terms item: the placeholder key, the address it links to and the text shown in
 * the placeholder's place.
 */
data class TosItemUi(
    val key: String,
    val display: String,
    val replacement: String,
)
