/*
 * Reports a partner as enabled exactly when the loyalty service says its partner code is claimed.
 */
package app.loyalty2

import loyalty4.LoyaltyService

class PartnerEnabledChecker(
    private val loyaltyResource: LoyaltyService
) : PartnerEnabledCheck {
    override fun isPartnerEnabled(partnerSlug: String): Boolean =
        loyaltyResource.isPartnerCodeClaimed(partnerSlug)
}
