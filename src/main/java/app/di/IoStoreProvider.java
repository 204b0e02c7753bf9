/*
 * Supplies a GetPaymentDebtInfoUseCase by passing the UserRepository from serviceProvider to
 * UserResourceModule.provideUserRefresh.
 */
package app.di;

import user.UserRepository;
import app.user.GetPaymentDebtInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IoStoreProvider implements Factory<GetPaymentDebtInfoUseCase> {
  public final UserResourceModule module;

  /**
   * Resolves the UserRepository once per get(). Nothing is cached in this class.
   */
  public final Provider<UserRepository> serviceProvider;

  public IoStoreProvider(
      UserResourceModule module, Provider<UserRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetPaymentDebtInfoUseCase get() {
    return provideUserRefresh(module, serviceProvider.get());
  }

  public static IoStoreProvider create(
      UserResourceModule module, Provider<UserRepository> serviceProvider) {
    return new IoStoreProvider(module, serviceProvider);
  }

  /**
   * The parameter named appUserStore receives that UserRepository. A null module result throws
   * NullPointerException.
   */
  public static GetPaymentDebtInfoUseCase provideUserRefresh(
      UserResourceModule instance, UserRepository appUserStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRefresh(appUserStore));
  }
}
