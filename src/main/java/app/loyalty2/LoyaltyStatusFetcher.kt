/*
 * Returns loyalty discount info directly from the loyalty service, with no mapping or error
 * handling.
 */
package app.loyalty2

import destinations.LoyaltyDiscountInfo
import io.reactivex.Single
import loyalty4.LoyaltyService

class LoyaltyStatusFetcher(
    private val loyaltyResource: LoyaltyService
) : LoyaltyStatusSource {

    override fun execute(): Single<LoyaltyDiscountInfo> =
        loyaltyResource.getLoyaltyDiscount()
}
