/*
 * Static helper that builds a GetAccountsUseCase from an AppUserResource and a SchedulersProvider
 * through AppUserModule.provideAppUserUseCase. It throws NullPointerException on a null result.
 */
package app.di.factories;

import app.threading.SchedulersProvider;
import app.user.GetAccountsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.AppUserResource;

public abstract class GetAccountsUseCaseFactory implements Factory<GetAccountsUseCase> {
  public static GetAccountsUseCase create(
      AppUserModule instance,
      AppUserResource appUserResources,
      SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUserUseCase(appUserResources, schedulersProvider));
  }
}
