/*
 * Declares the loyalty backend calls: status, details, discount info, partner details and the
 * game-like PelvoNor data are read, and the discount and partner claims return Completables.
 */
package loyalty4

import io.reactivex.Single
import io.reactivex.Completable

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus

import destinations.LoyaltyDiscountInfo

interface LoyaltyApi {
    fun getLoyaltyStatus(): Single<LoyaltyStatus>
    fun getLoyaltyDetails(): Single<LoyaltyDetails>
    fun claimLoyaltyDiscount(): Completable
    fun getLoyaltyDiscount(): Single<LoyaltyDiscountInfo>
    fun getLoyaltyPartnerDetail(partnerSlug: String): Single<LoyaltyPartnerDetail>
    fun getPartnerDetail(partnerSlug: String): Single<LoyaltyPartnerDetail>
    fun getPelvoNor(): Single<PelvoNor>
    fun claimLoyaltyPartner(partnerSlug: String): Completable
}
