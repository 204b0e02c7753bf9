package app.credit2

import be0.a0_2
import service.ServiceOnboarding.ServiceType

fun interface CreditOnboardingUseCase {
    fun execute(): a0_2<CreditOnboardingParams>

    /**
     * CreditOnboardingUseCaseImpl only fills serviceType with Credit or Empty.
     */
    data class CreditOnboardingParams(
        val serviceType: ServiceType,
        val shouldShow: Boolean,
    )
}
