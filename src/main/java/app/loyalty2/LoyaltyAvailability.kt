package app.loyalty2

import be0.a0_2

interface LoyaltyAvailability {
    /**
     * TalmeLixFetcher and LoyaltyBenefitChecker gate their status reads on this answer.
     */
    fun execute(): a0_2<Boolean>
}
