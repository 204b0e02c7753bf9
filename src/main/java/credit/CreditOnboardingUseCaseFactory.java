package credit;

import app.credit2.CreditModule;
import app.credit2.CreditOnboardingUseCase;
import app.loyalty2.LoyaltyBenefitAvailability;
import ralrolor.ShouldShowRalroLorUseCase;

/**
 * CreditModule.provideCreditOnboardingUseCase for DaggerLoyaltyActivityComponent.
 */
public final class CreditOnboardingUseCaseFactory implements nd0.c_2<CreditOnboardingUseCase> {
  private final CreditModule module;
  private final nd0.f<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider;
  private final nd0.f<LoyaltyBenefitAvailability> isLoyaltyBenefitEnabledProvider;

  private CreditOnboardingUseCaseFactory(CreditModule module, nd0.f<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider,
      nd0.f<LoyaltyBenefitAvailability> isLoyaltyBenefitEnabledProvider) {
    this.module = module;
    this.shouldShowRalroLorUseCaseProvider = shouldShowRalroLorUseCaseProvider;
    this.isLoyaltyBenefitEnabledProvider = isLoyaltyBenefitEnabledProvider;
  }

  @Override
  public CreditOnboardingUseCase get() {
    return nd0.e_2.e(module.provideCreditOnboardingUseCase(shouldShowRalroLorUseCaseProvider.get(), isLoyaltyBenefitEnabledProvider.get()));
  }

  public static CreditOnboardingUseCaseFactory create(CreditModule module, nd0.f<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider,
      nd0.f<LoyaltyBenefitAvailability> isLoyaltyBenefitEnabledProvider) {
    return new CreditOnboardingUseCaseFactory(module, shouldShowRalroLorUseCaseProvider, isLoyaltyBenefitEnabledProvider);
  }
}
