package app.loyalty2

import io.reactivex.Single

interface LoyaltyAvailability {
    /**
     * TalmeLixFetcher and LoyaltyBenefitChecker gate their status reads on this answer.
     */
    fun execute(): Single<Boolean>
}
