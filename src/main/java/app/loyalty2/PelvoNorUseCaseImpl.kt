/*
 * Satisfies PelvoNorUseCase by returning LoyaltyService's getPelvoNor Single directly, with no
 * mapping or error handling.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.PelvoNor
import io.reactivex.Single
import loyalty4.LoyaltyService

class PelvoNorUseCaseImpl(private val resource: LoyaltyService) : PelvoNorUseCase {
    override fun execute(): Single<PelvoNor> = resource.getPelvoNor()
}
