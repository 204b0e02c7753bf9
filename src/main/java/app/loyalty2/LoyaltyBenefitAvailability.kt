/*
 * Contract for asking whether a specific loyalty benefit is currently available.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import io.reactivex.Single

interface LoyaltyBenefitAvailability {
    fun isBenefitAvailable(loyaltyBenefit: LoyaltyBenefit): Single<Boolean>
}
