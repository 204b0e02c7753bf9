/*
 * Builds a CurrentUserRepository by passing a DomainUser and a CurrentUserApiDefinition, taken
 * from their providers, to UserModule.provideUserRepository. The static method does the work and
 * can be called without a factory instance; get() just feeds it fresh provider values.
 */
package app.di;

import com.cydaza.rider.data.user.CurrentUserApiDefinition;
import com.cydaza.rider.domain.user.DomainUser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.CurrentUserRepository;

public final class CurrentUserApiFactory implements Factory<CurrentUserRepository> {
  public final UserModule module;

  public final Provider<DomainUser> userProvider;

  public final Provider<CurrentUserApiDefinition> clientProvider;

  public CurrentUserApiFactory(UserModule module,
      Provider<DomainUser> userProvider,
      Provider<CurrentUserApiDefinition> clientProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.clientProvider = clientProvider;
  }

  public static CurrentUserApiFactory create(UserModule module,
      Provider<DomainUser> userProvider,
      Provider<CurrentUserApiDefinition> clientProvider) {
    return new CurrentUserApiFactory(module, userProvider, clientProvider);
  }

  public static CurrentUserRepository provideCurrentUserApi(UserModule instance, DomainUser user,
      CurrentUserApiDefinition definition) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(user, definition));
  }

  @Override
  public CurrentUserRepository get() {
    // Nothing is cached: every call reads both providers again and re-runs the module method.
    return provideCurrentUserApi(module, userProvider.get(), clientProvider.get());
  }
}
