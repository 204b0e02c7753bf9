package app.loyalty2

import be0.a0_2
import destinations.LoyaltyDiscountInfo

/**
 * Implemented by LoyaltyStatusFetcher, which supplies the loyalty discount info.
 */
interface LoyaltyStatusSource {
    fun execute(): a0_2<LoyaltyDiscountInfo>
}
