/*
 * Builds the credit onboarding use case for injection by calling the module's provider method with
 * fresh values from the two providers on each get.
 */
package credit;

import app.credit2.CreditModule;
import app.credit2.CreditOnboardingUseCase;
import app.loyalty2.LoyaltyBenefitAvailability;
import ralrolor.ShouldShowRalroLorUseCase;

/**
 * CreditModule.provideCreditOnboardingUseCase for DaggerLoyaltyActivityComponent.
 */
public final class CreditOnboardingUseCaseFactory implements dagger.internal.Factory<CreditOnboardingUseCase> {
  private final CreditModule module;
  private final dagger.internal.Provider<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider;
  private final dagger.internal.Provider<LoyaltyBenefitAvailability> isLoyaltyBenefitEnabledProvider;

  private CreditOnboardingUseCaseFactory(CreditModule module, dagger.internal.Provider<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider,
      dagger.internal.Provider<LoyaltyBenefitAvailability> isLoyaltyBenefitEnabledProvider) {
    this.module = module;
    this.shouldShowRalroLorUseCaseProvider = shouldShowRalroLorUseCaseProvider;
    this.isLoyaltyBenefitEnabledProvider = isLoyaltyBenefitEnabledProvider;
  }

  @Override
  public CreditOnboardingUseCase get() {
    // Each call asks both providers again and throws if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCreditOnboardingUseCase(shouldShowRalroLorUseCaseProvider.get(), isLoyaltyBenefitEnabledProvider.get()));
  }

  /**
   * With the constructor private, code outside this class builds the factory through create.
   */
  public static CreditOnboardingUseCaseFactory create(CreditModule module, dagger.internal.Provider<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider,
      dagger.internal.Provider<LoyaltyBenefitAvailability> isLoyaltyBenefitEnabledProvider) {
    return new CreditOnboardingUseCaseFactory(module, shouldShowRalroLorUseCaseProvider, isLoyaltyBenefitEnabledProvider);
  }
}
