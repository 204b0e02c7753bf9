/*
 * Static helper that builds a SessionHandler from an AppAuthorizationResource and an
 * AppUserResource through AuthorizationModule.provideConfigureUserUseCase. It rejects a null
 * result with NullPointerException.
 */
package app.di.factories;

import app.session2.SessionHandler;
import authorization.AppAuthorizationResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.AppUserResource;

public abstract class SessionHandlerFactory implements Factory<SessionHandler> {
  public static SessionHandler create(
      AuthorizationModule instance,
      AppAuthorizationResource appAuthorizationResource,
      AppUserResource appUserResources) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigureUserUseCase(appAuthorizationResource, appUserResources));
  }
}
