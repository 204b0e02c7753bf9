/*
 * Contract that returns the onboarding service type together with whether onboarding should be
 * shown.
 */
package app.credit2

import io.reactivex.Single
import service.ServiceOnboarding.ServiceType

fun interface CreditOnboardingUseCase {
    fun execute(): Single<CreditOnboardingParams>

    data class CreditOnboardingParams(
        val serviceType: ServiceType,
        val shouldShow: Boolean,
    )
}
