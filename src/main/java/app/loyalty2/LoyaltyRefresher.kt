/*
 * Implements the action by claiming the loyalty discount through the loyalty service.
 */
package app.loyalty2

import io.reactivex.Completable
import loyalty4.LoyaltyService

class LoyaltyRefresher(
    private val loyaltyResource: LoyaltyService
) : LoyaltyRefreshAction {
    override fun execute(): Completable = loyaltyResource.claimLoyaltyDiscount()
}
