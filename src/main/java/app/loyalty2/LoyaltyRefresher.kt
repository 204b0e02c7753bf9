package app.loyalty2

import be0.b_2
import loyalty4.LoyaltyService

class LoyaltyRefresher(
    private val loyaltyResource: LoyaltyService
) : LoyaltyRefreshAction {
    /**
     * execute claims the loyalty discount; no loyalty status is read here.
     */
    override fun execute(): b_2 = loyaltyResource.claimLoyaltyDiscount()
}
