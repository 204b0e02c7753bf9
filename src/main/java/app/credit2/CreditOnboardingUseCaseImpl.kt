package app.credit2

import io.reactivex.Single
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import app.credit2.CreditOnboardingUseCase.CreditOnboardingParams
import app.loyalty2.LoyaltyBenefitAvailability
import app.state.ServiceType as OnboardingServiceType
import ralrolor.ShouldShowRalroLorUseCase
import service.ServiceOnboarding.ServiceType

/**
 * Use case that checks if the credit onboarding should be shown.
 */
class CreditOnboardingUseCaseImpl(
    private val isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
) : CreditOnboardingUseCase {

    /**
     * Obtains the service type and evaluates if the credit onboarding should be shown.
     *
     * @return Service type and if the onboarding should be shown.
     */
    override fun execute(): Single<CreditOnboardingParams> {
        return fetchServiceType()
            .map { serviceType -> serviceType.toOnboardingParams() }
    }


    /**
     * shouldShow is computed for Empty as well, so callers need to read serviceType, not only
     * shouldShow, to know whether credit onboarding applies.
     */
    private fun ServiceType.toOnboardingParams(): CreditOnboardingParams {
        // Empty names no service with an onboarding, so there is none to show.
        val shouldShow = OnboardingServiceType.fromValue(name.lowercase())
            ?.let(shouldShowRalroLorUseCase::shouldShow) ?: false
        return CreditOnboardingParams(this, shouldShow)
    }

    /**
     * Retrieves the service type: credit when the credit loyalty benefit is enabled, empty otherwise or on error.
     *
     * @return ServiceType to be shown
     */
    private fun fetchServiceType(): Single<ServiceType> {
        // A disabled credit benefit maps to Empty rather than failing, so onboarding params are
        // still produced with Empty as the service type.
        return isLoyaltyBenefitEnabled.isBenefitAvailable(LoyaltyBenefit.CREDIT)
            .map { creditBenefitEnabled -> creditBenefitEnabled.toServiceType() }
            .onErrorReturn { ServiceType.Empty }
    }

    /**
     * Only Credit or Empty can come out of this mapping.
     */
    private fun Boolean.toServiceType(): ServiceType =
        if (this) ServiceType.Credit else ServiceType.Empty
}
