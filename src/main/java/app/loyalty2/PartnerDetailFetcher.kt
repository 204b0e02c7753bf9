/*
 * Fetches a partner's detail by slug from the loyalty service and passes it on only when
 * hasValidData() accepts it.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import io.reactivex.Single
import loyalty4.LoyaltyService

class PartnerDetailFetcher(
    private val resource: LoyaltyService
) : LoyaltyPartnerDetailGateway {

    override fun fetchPartnerDetail(slug: String): Single<LoyaltyPartnerDetail> =
        resource.getPartnerDetail(slug)
            .map { validatePartner(slug, it) }

    private fun validatePartner(slug: String, partnerDetail: LoyaltyPartnerDetail): LoyaltyPartnerDetail {
        // The throw runs inside map, so subscribers get an IllegalStateException error that names
        // the slug and the detail.
        if (partnerDetail.hasValidData().not()) {
            throw IllegalStateException("Invalid data for partner $slug: $partnerDetail")
        }
        return partnerDetail
    }
}
