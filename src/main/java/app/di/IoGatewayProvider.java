/*
 * Supplies a CurrentUserUseCase, built by UserResourceModule.provideAppUserSync from a
 * SchedulersProvider, an AppUserResource and a UserRepository. get() resolves the three providers,
 * and the static method makes the module call. The same construction is therefore reachable with
 * or without a factory instance.
 */
package app.di;

import app.threading.SchedulersProvider;
import user.AppUserResource;
import user.UserRepository;
import app.user.CurrentUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IoGatewayProvider implements Factory<CurrentUserUseCase> {
  public final UserResourceModule module;

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<AppUserResource> appUserResourceProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public IoGatewayProvider(
      UserResourceModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppUserResource> appUserResourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.appUserResourceProvider = appUserResourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Resolution follows the argument list: schedulers first, then the app user resource, then the
   * user repository. If one provider throws, the later ones are not resolved for that call.
   */
  @Override
  public CurrentUserUseCase get() {
    return provideAppUserSync(module, schedulersProvider.get(), appUserResourceProvider.get(), userRepositoryProvider.get());
  }

  public static IoGatewayProvider create(
      UserResourceModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppUserResource> appUserResourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new IoGatewayProvider(module, schedulersProvider, appUserResourceProvider, userRepositoryProvider);
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static CurrentUserUseCase provideAppUserSync(
      UserResourceModule instance, SchedulersProvider scheduler, AppUserResource appUser,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUserSync(scheduler, appUser, userRepository));
  }
}
