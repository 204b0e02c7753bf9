package app.discount

import xh0.f

/**
 * UI model of a discount; subtitle may be null.
 */
data class DiscountUI(
    val id: String,
    val title: String,
    val subtitle: String?,
    val details: f<String>,
)
