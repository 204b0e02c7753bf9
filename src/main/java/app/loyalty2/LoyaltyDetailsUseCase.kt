package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails

interface LoyaltyDetailsUseCase {
    /**
     * Returns the loyalty details; the implementation may serve a cached copy.
     */
    fun execute(): a0_2<LoyaltyDetails>
}
