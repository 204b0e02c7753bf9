package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry
import loyalty4.LoyaltyService

class PartnershipsLoader(
    private val resource: LoyaltyService
) : PartnershipsSource {

    override fun execute(): a0_2<List<LoyaltyPartnerEntry>> =
        resource.getLoyaltyDetailsCached()
            .map { extractPartnerships(it) }

    /**
     * A null partnerships list becomes empty, so callers never see null.
     */
    private fun extractPartnerships(details: LoyaltyDetails) =
        details.partnershipsList ?: emptyList()
}
