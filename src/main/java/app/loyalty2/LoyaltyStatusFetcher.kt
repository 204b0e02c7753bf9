package app.loyalty2

import be0.a0_2
import destinations.LoyaltyDiscountInfo
import loyalty4.LoyaltyService

/**
 * Forwards the discount info from LoyaltyService with no availability gate, unlike the
 * status-based checkers.
 */
class LoyaltyStatusFetcher(
    private val loyaltyResource: LoyaltyService
) : LoyaltyStatusSource {

    override fun execute(): a0_2<LoyaltyDiscountInfo> =
        loyaltyResource.getLoyaltyDiscount()
}
