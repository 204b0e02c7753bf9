/*
 * Supplies the VersionExpirationPolicy from
 * AppAuthorizationRepositoryModule.provideCachePolicyVersion. The authorization memory and
 * database factories take this policy type. The module is its only dependency.
 */
package app.di.factories;

import cache.VersionExpirationPolicy;
import com.cydaza.rider.injector.application.AppAuthorizationRepositoryModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationSourceFactory implements Factory<VersionExpirationPolicy> {
  public final AppAuthorizationRepositoryModule module;

  public AuthorizationSourceFactory(AppAuthorizationRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VersionExpirationPolicy get() {
    return provide(module);
  }

  public static AuthorizationSourceFactory create(AppAuthorizationRepositoryModule module) {
    return new AuthorizationSourceFactory(module);
  }

  public static VersionExpirationPolicy provide(AppAuthorizationRepositoryModule instance) {
    // This is called anew on each get(); a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCachePolicyVersion());
  }
}
