/*
 * A Dagger factory that keeps the DiscountsModule and two providers. On each get() it resolves
 * both providers and delegates to the static proxyProvide, which rejects a null module result with
 * NullPointerException. create() and the constructor build the same factory, and proxyProvide lets
 * a caller pass ready values without providers.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.loyalty2.AlliesNavigationSource;
import app.loyalty2.LoyaltyBenefitAvailability;
import settings.GetRemoteSettingsUseCase;

/**
 * The bound type is AlliesNavigationSource. DiscountsModule builds it through
 * provideAlliancesNavigationTargetUseCase from GetRemoteSettingsUseCase and LoyaltyBenefitAvailability.
 */
public final class VoucherRepositoryFactory implements dagger.internal.Factory<AlliesNavigationSource> {
  public final DiscountsModule module;

  public final dagger.internal.Provider<GetRemoteSettingsUseCase> sourceProvider;

  public final dagger.internal.Provider<LoyaltyBenefitAvailability> dataSource;

  public VoucherRepositoryFactory(DiscountsModule module,
      dagger.internal.Provider<GetRemoteSettingsUseCase> sourceProvider,
      dagger.internal.Provider<LoyaltyBenefitAvailability> dataSource) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.dataSource = dataSource;
  }

  @Override
  public AlliesNavigationSource get() {
    // The settings provider is resolved before the availability provider, and the factory keeps no
    // value between calls.
    return proxyProvide(module, sourceProvider.get(), dataSource.get());
  }

  public static VoucherRepositoryFactory create(DiscountsModule module,
      dagger.internal.Provider<GetRemoteSettingsUseCase> sourceProvider,
      dagger.internal.Provider<LoyaltyBenefitAvailability> dataSource) {
    return new VoucherRepositoryFactory(module, sourceProvider, dataSource);
  }

  /**
   * sourceProvider holds the GetRemoteSettingsUseCase and dataSource the LoyaltyBenefitAvailability. Both
   * are read again on each get().
   */
  public static AlliesNavigationSource proxyProvide(DiscountsModule module,
      GetRemoteSettingsUseCase sourceProvider, LoyaltyBenefitAvailability dataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null navigation source.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAlliancesNavigationTargetUseCase(sourceProvider, dataSource));
  }
}
