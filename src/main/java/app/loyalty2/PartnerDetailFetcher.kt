package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import loyalty4.LoyaltyService

class PartnerDetailFetcher(
    private val resource: LoyaltyService
) : LoyaltyPartnerDetailGateway {

    /**
     * Same validity rule as PartnerDetailLoader, but reads through getPartnerDetail instead of
     * getLoyaltyPartnerDetail.
     */
    override fun fetchPartnerDetail(slug: String): a0_2<LoyaltyPartnerDetail> =
        resource.getPartnerDetail(slug)
            .map { validatePartner(slug, it) }

    private fun validatePartner(slug: String, partnerDetail: LoyaltyPartnerDetail): LoyaltyPartnerDetail {
        if (partnerDetail.hasValidData().not()) {
            throw IllegalStateException("Invalid data for partner $slug: $partnerDetail")
        }
        return partnerDetail
    }
}
