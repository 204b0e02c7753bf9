package app.loyalty2

import be0.b_2

interface PartnerLinkAction {
    /**
     * partnerSlug is the same key that PartnerEnabledCheck uses to report the claim.
     */
    fun linkPartner(partnerSlug: String): b_2
}
