/*
 * Builds the in-memory cache of OAuthAuthorizationForUser values keyed by String, which is the
 * same type AuthorizationStoreFactory takes as its cache input. get() resolves a
 * VersionExpirationPolicy and then a Clock and hands both to
 * AppAuthorizationRepositoryModule.provideAuthorizationMemorySource. A null result throws
 * NullPointerException.
 */
package app.di.factories;

import clock.Clock;
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser;
import com.cydaza.rider.injector.application.AppAuthorizationRepositoryModule;
import cache.VersionExpirationPolicy;
import memorycache.InMemoryCacheDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthorizationCacheFactory
    implements Factory<InMemoryCacheDataSource<String, OAuthAuthorizationForUser>> {
  public final AppAuthorizationRepositoryModule module;

  /**
   * Supplies the version policy; AuthorizationSourceFactory produces this type from the same
   * module.
   */
  public final Provider<VersionExpirationPolicy> versionExpirationPolicyProvider;

  public final Provider<Clock> clockProvider;

  public AuthorizationCacheFactory(
      AppAuthorizationRepositoryModule module,
      Provider<VersionExpirationPolicy> versionExpirationPolicyProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.versionExpirationPolicyProvider = versionExpirationPolicyProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, OAuthAuthorizationForUser> get() {
    // Both Providers are called again on every get(), so the result is built from whatever they
    // return at that moment.
    return provide(module, versionExpirationPolicyProvider.get(), clockProvider.get());
  }

  public static AuthorizationCacheFactory create(
      AppAuthorizationRepositoryModule module,
      Provider<VersionExpirationPolicy> versionExpirationPolicyProvider,
      Provider<Clock> clockProvider) {
    return new AuthorizationCacheFactory(module, versionExpirationPolicyProvider, clockProvider);
  }

  public static InMemoryCacheDataSource<String, OAuthAuthorizationForUser> provide(
      AppAuthorizationRepositoryModule instance,
      VersionExpirationPolicy versionExpirationPolicy,
      Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationMemorySource(versionExpirationPolicy, clock));
  }
}
