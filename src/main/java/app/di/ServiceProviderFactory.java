/*
 * Dagger factory that yields a CurrentUserUseCase. It resolves a UserRepository, an
 * AppUserResource and an AppAuthorizationResource and passes them, in that order, to
 * SessionModule.provideAppSession. Its output is the CurrentUserUseCase type that ServiceFactory
 * takes.
 */
package app.di;

import app.authorization.CurrentUserUseCase;
import authorization.AppAuthorizationResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.AppUserResource;
import user.UserRepository;

public final class ServiceProviderFactory implements Factory<CurrentUserUseCase> {
  private final SessionModule module;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AppUserResource> appUserResourceProvider;
  private final Provider<AppAuthorizationResource> appAuthorizationResourceProvider;

  public ServiceProviderFactory(SessionModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppUserResource> appUserResourceProvider,
      Provider<AppAuthorizationResource> appAuthorizationResourceProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appUserResourceProvider = appUserResourceProvider;
    this.appAuthorizationResourceProvider = appAuthorizationResourceProvider;
  }

  @Override
  public CurrentUserUseCase get() {
    // Each get() resolves all three providers again and calls the module anew. The proxy throws
    // NullPointerException if the module returns null.
    return proxyProvideAppSession(module, userRepositoryProvider.get(), appUserResourceProvider.get(), appAuthorizationResourceProvider.get());
  }

  public static CurrentUserUseCase proxyProvideAppSession(SessionModule instance,
      UserRepository repository, AppUserResource appUserResource,
      AppAuthorizationResource appAuthorizationResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppSession(repository, appUserResource, appAuthorizationResource));
  }
}
