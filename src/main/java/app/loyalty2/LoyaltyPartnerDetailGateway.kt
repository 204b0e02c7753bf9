package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail

interface LoyaltyPartnerDetailGateway {
    /**
     * Looks up the detail of a single loyalty partner identified by its slug.
     * PartnerDetailFetcher rejects details whose hasValidData() is false for the slug.
     */
    fun fetchPartnerDetail(slug: String): a0_2<LoyaltyPartnerDetail>
}
