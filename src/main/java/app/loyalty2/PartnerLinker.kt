package app.loyalty2

import be0.b_2
import loyalty4.LoyaltyService

class PartnerLinker(
    private val loyaltyResource: LoyaltyService
) : PartnerLinkAction {
    /**
     * Linking claims the partner code for this slug; PartnerEnabledChecker reports the same claim.
     */
    override fun linkPartner(partnerSlug: String): b_2 =
        loyaltyResource.claimPartnerCode(partnerSlug)
}
