package breakdownitems

import breakdown.BreakdownResponse.BreakdownItemResponse
import components.price.PriceBreakdown

/** A breakdown row as the price breakdown sheet shows it; an unknown style is a primary row. */
fun BreakdownItemMapper(item: BreakdownItemResponse) = PriceBreakdown(
    concept = item.concept.orEmpty(),
    price = item.price.orEmpty(),
    isTotal = item.total ?: false,
    style = PriceBreakdown.Style.entries.firstOrNull { it.name.equals(item.style, ignoreCase = true) } ?: PriceBreakdown.Style.Primary,
    description = item.description,
)
