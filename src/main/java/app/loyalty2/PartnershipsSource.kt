package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry

interface PartnershipsSource {
    /**
     * PartnershipsLoader emits an empty list, never null, when details lack partnerships.
     */
    fun execute(): a0_2<List<LoyaltyPartnerEntry>>
}
