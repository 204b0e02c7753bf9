/*
 * Satisfies LoyaltyDetailsUseCase by returning LoyaltyService's getLoyaltyDetailsCached Single as
 * is, adding no mapping or error handling.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import io.reactivex.Single
import loyalty4.LoyaltyService

class LoyaltyDetailsUseCaseImpl(private val resource: LoyaltyService) :LoyaltyDetailsUseCase {
    override fun execute(): Single<LoyaltyDetails> = resource.getLoyaltyDetailsCached()
}
