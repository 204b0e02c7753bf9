package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import loyalty4.LoyaltyService

class LoyaltyDetailsUseCaseImpl(private val resource: LoyaltyService) :LoyaltyDetailsUseCase {
    /**
     * Goes through the cached service call, so repeated executions may not refetch.
     */
    override fun execute(): a0_2<LoyaltyDetails> = resource.getLoyaltyDetailsCached()
}
