/*
 * Loads a partner's detail by slug through getLoyaltyPartnerDetail. It fails the Single when the
 * detail does not pass hasValidData().
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import io.reactivex.Single
import loyalty4.LoyaltyService

class PartnerDetailLoader(
    private val resource: LoyaltyService
) : PartnerDetailSource {

    override fun loadPartnerDetail(slug: String): Single<LoyaltyPartnerDetail> =
        resource.getLoyaltyPartnerDetail(slug).map { validatePartner(slug, it) }

    /**
     * The throw branch has type Nothing, so the expression's type is the detail itself, and map
     * emits a valid detail unchanged.
     */
    private fun validatePartner(slug: String, partnerDetail: LoyaltyPartnerDetail) =
        if (partnerDetail.hasValidData().not()) {
            throw IllegalStateException("Invalid data for partner $slug: $partnerDetail")
        } else {
            partnerDetail
        }
}
