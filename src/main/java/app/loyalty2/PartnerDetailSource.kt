package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail

interface PartnerDetailSource {
    /**
     * PartnerDetailLoader rejects details whose hasValidData() is false.
     */
    fun loadPartnerDetail(slug: String): a0_2<LoyaltyPartnerDetail>
}
