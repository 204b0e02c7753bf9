package app.di;

import app.threading.SchedulersProvider;
import user.AppUserResource;
import user.UserRepository;
import app.user.CurrentUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds CurrentUserUseCase from UserResourceModule. Each get() resolves all three providers in
 * argument order and calls the module again.
 */
public final class IoGatewayProvider implements Factory<CurrentUserUseCase> {
  public final UserResourceModule module;

  /**
   * Field names do not match types: configProvider gives the
   * AppUserResource, and storeProvider the UserRepository.
   */
  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<AppUserResource> configProvider;

  public final Provider<UserRepository> storeProvider;

  public IoGatewayProvider(
      UserResourceModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppUserResource> configProvider,
      Provider<UserRepository> storeProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CurrentUserUseCase get() {
    return provideAppUserSync(module, schedulersProvider.get(), configProvider.get(), storeProvider.get());
  }

  public static IoGatewayProvider create(
      UserResourceModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppUserResource> configProvider,
      Provider<UserRepository> storeProvider) {
    return new IoGatewayProvider(module, schedulersProvider, configProvider, storeProvider);
  }

  /**
   * Order is schedulers, app user, repository. The types are distinct, so a swap is a compile
   * error.
   */
  public static CurrentUserUseCase provideAppUserSync(
      UserResourceModule instance, SchedulersProvider scheduler, AppUserResource appUser,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUserSync(scheduler, appUser, userRepository));
  }
}
