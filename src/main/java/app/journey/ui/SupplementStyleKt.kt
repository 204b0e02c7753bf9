/*
 * Picks a price row's display style. The featured check runs first, so a featured discount row is
 * Featured rather than Discount, and any other row that is neither featured nor a discount is
 * Primary.
 */
package app.journey.ui

import com.cydaza.rider.domain.estimate.SupplementType
import components.price.PriceBreakdown
import pricing.PriceRow

fun PriceRow.styleOf() : PriceBreakdown.Style {
    return when {
        isFeatured
                || type is SupplementType.WaitingTime
                || type is SupplementType.PriceRecalculated -> PriceBreakdown.Style.Featured
        type is SupplementType.Discount -> PriceBreakdown.Style.Discount
        else -> PriceBreakdown.Style.Primary
    }
}
