/*
 * UI model for one discount. Only the subtitle may be null.
 */
package app.discount

import kotlinx.collections.immutable.ImmutableList

data class DiscountUI(
    val id: String,
    val title: String,
    val subtitle: String?,
    val details: ImmutableList<String>,
)
