package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import loyalty4.LoyaltyService

class LoyaltyBenefitChecker(
    private val isLoyaltyAvailable: LoyaltyAvailability,
    private val resource: LoyaltyService
) : LoyaltyBenefitAvailability {

    override fun isBenefitAvailable(loyaltyBenefit: LoyaltyBenefit): a0_2<Boolean> =
        isLoyaltyAvailable.execute()
            .flatMap { resolveBenefitAccess(loyaltyBenefit, it) }

    /**
     * When loyalty is unavailable the answer is false, and the benefit list is never read.
     */
    private fun resolveBenefitAccess(loyaltyBenefit: LoyaltyBenefit, loyaltyAvailable: Boolean): a0_2<Boolean> =
        if (loyaltyAvailable) {
            fetchBenefits()
                .map { containsBenefit(loyaltyBenefit, it) }
        } else {
            a0_2.just(false)
        }

    /**
     * Membership uses LoyaltyBenefit equality; duplicates in the list change nothing.
     */
    private fun containsBenefit(loyaltyBenefit: LoyaltyBenefit, list: List<LoyaltyBenefit>) =
        loyaltyBenefit in list

    private fun extractBenefits(status: LoyaltyStatus) = status.benefits

    /**
     * Public and ungated: returns the cached status benefits regardless of availability.
     */
    fun fetchBenefits(): a0_2<List<LoyaltyBenefit>> =
        resource.getLoyaltyStatusCached()
            .map { extractBenefits(it) }
}
