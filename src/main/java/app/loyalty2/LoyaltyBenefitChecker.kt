/*
 * Checks one loyalty benefit by first asking LoyaltyAvailability, then looking the benefit up in
 * the cached loyalty status's benefit list. When loyalty is unavailable, the answer is false and
 * no status is fetched. Errors from either step pass through to the caller unchanged.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import io.reactivex.Single
import loyalty4.LoyaltyService

class LoyaltyBenefitChecker(
    private val isLoyaltyAvailable: LoyaltyAvailability,
    private val resource: LoyaltyService
) : LoyaltyBenefitAvailability {

    override fun isBenefitAvailable(loyaltyBenefit: LoyaltyBenefit): Single<Boolean> =
        isLoyaltyAvailable.execute()
            .flatMap { resolveBenefitAccess(loyaltyBenefit, it) }

    private fun resolveBenefitAccess(loyaltyBenefit: LoyaltyBenefit, loyaltyAvailable: Boolean): Single<Boolean> =
        if (loyaltyAvailable) {
            fetchBenefits()
                .map { containsBenefit(loyaltyBenefit, it) }
        } else {
            Single.just(false)
        }

    private fun containsBenefit(loyaltyBenefit: LoyaltyBenefit, list: List<LoyaltyBenefit>) =
        loyaltyBenefit in list

    private fun extractBenefits(status: LoyaltyStatus) = status.benefits

    /**
     * This is public and ungated: it reads the cached status directly and skips the availability
     * check.
     */
    fun fetchBenefits(): Single<List<LoyaltyBenefit>> =
        resource.getLoyaltyStatusCached()
            .map { extractBenefits(it) }
}
