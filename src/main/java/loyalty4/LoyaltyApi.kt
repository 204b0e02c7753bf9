package loyalty4

import be0.a0_2
import be0.b_2

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus

import destinations.LoyaltyDiscountInfo

/**
 * Both partner-detail calls take a slug and return the same type; LoyaltyService forwards each one
 * separately. Nothing here is cached.
 */
interface LoyaltyApi {
    fun getLoyaltyStatus(): a0_2<LoyaltyStatus>
    fun getLoyaltyDetails(): a0_2<LoyaltyDetails>
    fun claimLoyaltyDiscount(): b_2
    fun getLoyaltyDiscount(): a0_2<LoyaltyDiscountInfo>
    fun getLoyaltyPartnerDetail(partnerSlug: String): a0_2<LoyaltyPartnerDetail>
    fun getPartnerDetail(partnerSlug: String): a0_2<LoyaltyPartnerDetail>
    fun getPelvoNor(): a0_2<PelvoNor>
    fun claimLoyaltyPartner(partnerSlug: String): b_2
}
