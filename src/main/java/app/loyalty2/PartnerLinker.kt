/*
 * Links a partner by claiming its partner code through the loyalty service.
 */
package app.loyalty2

import io.reactivex.Completable
import loyalty4.LoyaltyService

class PartnerLinker(
    private val loyaltyResource: LoyaltyService
) : PartnerLinkAction {
    override fun linkPartner(partnerSlug: String): Completable =
        loyaltyResource.claimPartnerCode(partnerSlug)
}
