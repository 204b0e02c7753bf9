package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import loyalty4.LoyaltyService

class PelvoNorUseCaseImpl(private val resource: LoyaltyService) : PelvoNorUseCase {
    /**
     * Passes the service result through unchanged, with no mapping or caching here.
     */
    override fun execute(): a0_2<PelvoNor> = resource.getPelvoNor()
}
