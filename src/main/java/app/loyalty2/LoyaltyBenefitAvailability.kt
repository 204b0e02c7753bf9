package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit

interface LoyaltyBenefitAvailability {
    /**
     * LoyaltyBenefitChecker answers false whenever loyalty as a whole is unavailable.
     */
    fun isBenefitAvailable(loyaltyBenefit: LoyaltyBenefit): a0_2<Boolean>
}
