package pricebreakdown

import components.price.PriceBreakdown
import kotlinx.collections.immutable.ImmutableList

/**
 * Title and rows shown by the price breakdown screen. Both default to null.
 */
data class PriceBreakdownData(
    val priceBreakdownTitle: String? = null,
    val priceBreakdownList: ImmutableList<PriceBreakdown>? = null
)
