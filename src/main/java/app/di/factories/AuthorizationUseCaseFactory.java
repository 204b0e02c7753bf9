/*
 * Static helper that builds an AuthorizationUseCase through
 * AppUserModule.provideAppUserSessionUseCase. It takes an AppUserResource, an
 * AppAuthorizationResource and a SchedulersProvider, and it rejects a null result with
 * NullPointerException.
 */
package app.di.factories;

import app.threading.SchedulersProvider;
import app.user.AuthorizationUseCase;
import authorization.AppAuthorizationResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.AppUserResource;

public abstract class AuthorizationUseCaseFactory implements Factory<AuthorizationUseCase> {
  public static AuthorizationUseCase create(
      AppUserModule instance,
      AppUserResource appUserTracker,
      AppAuthorizationResource authorizationTracker,
      SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppUserSessionUseCase(appUserTracker, authorizationTracker, schedulersProvider));
  }
}
