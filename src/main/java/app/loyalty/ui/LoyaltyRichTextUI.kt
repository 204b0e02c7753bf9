/*
 * Pairs text with optional named placeholders, each mapped to a styled value.
 */
package app.loyalty.ui

import kotlinx.collections.immutable.ImmutableMap

data class LoyaltyRichTextUI(
    val text: String,
    val placeholders: ImmutableMap<String, PlaceholderValueUI>?
)
