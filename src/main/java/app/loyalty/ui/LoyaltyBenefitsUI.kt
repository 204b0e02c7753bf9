/*
 * Holds a benefits section's title and tab label with an immutable list of its entries.
 */
package app.loyalty.ui

import kotlinx.collections.immutable.ImmutableList

data class LoyaltyBenefitsUI(
    val title: String,
    val tab: String,
    val entries: ImmutableList<LoyaltyDetailEntryUIData>
)
