/*
 * Lists loyalty partnerships from the cached loyalty details, substituting an empty list when the
 * details carry none.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry
import io.reactivex.Single
import loyalty4.LoyaltyService

class PartnershipsLoader(
    private val resource: LoyaltyService
) : PartnershipsSource {

    override fun execute(): Single<List<LoyaltyPartnerEntry>> =
        resource.getLoyaltyDetailsCached()
            .map { extractPartnerships(it) }

    /**
     * A null partnershipsList becomes emptyList(), so subscribers never receive null.
     */
    private fun extractPartnerships(details: LoyaltyDetails) =
        details.partnershipsList ?: emptyList()
}
