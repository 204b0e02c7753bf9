/*
 * Builds the SQL-backed cache tier for OAuthAuthorizationForUser values keyed by String. get()
 * resolves four dependencies: a VersionExpirationPolicy, a Clock, a CacheDatabase and a
 * DataSerializer. provide passes them in that order to
 * AppAuthorizationRepositoryModule.provideAuthorizationDatabaseSource. The CacheDatabase and
 * DataSerializer types match what ContextScopedServiceFactory and
 * AppAuthorizationRepositoryFactory produce, and the result type is the repository input of
 * AuthorizationStoreFactory.
 */
package app.di.factories;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import cache.VersionExpirationPolicy;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser;
import com.cydaza.rider.injector.application.AppAuthorizationRepositoryModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthorizationRepositoryFactory
    implements Factory<SqlCacheRepository<String, OAuthAuthorizationForUser>> {
  public final AppAuthorizationRepositoryModule module;

  public final Provider<VersionExpirationPolicy> versionExpirationPolicyProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<CacheDatabase> cacheDatabaseProvider;

  /**
   * The serializer's key and value types must match the repository's, String and
   * OAuthAuthorizationForUser, or the wiring does not compile.
   */
  public final Provider<DataSerializer<String, OAuthAuthorizationForUser>> dataSerializerProvider;

  public AuthorizationRepositoryFactory(
      AppAuthorizationRepositoryModule module,
      Provider<VersionExpirationPolicy> versionExpirationPolicyProvider,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, OAuthAuthorizationForUser>> dataSerializerProvider) {
    this.module = module;
    this.versionExpirationPolicyProvider = versionExpirationPolicyProvider;
    this.clockProvider = clockProvider;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public SqlCacheRepository<String, OAuthAuthorizationForUser> get() {
    // The dependencies are resolved left to right on every call, and this factory caches none of
    // them.
    return provide(
        module,
        versionExpirationPolicyProvider.get(),
        clockProvider.get(),
        cacheDatabaseProvider.get(),
        dataSerializerProvider.get());
  }

  public static AuthorizationRepositoryFactory create(
      AppAuthorizationRepositoryModule module,
      Provider<VersionExpirationPolicy> versionExpirationPolicyProvider,
      Provider<Clock> clockProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<DataSerializer<String, OAuthAuthorizationForUser>> dataSerializerProvider) {
    return new AuthorizationRepositoryFactory(
        module, versionExpirationPolicyProvider, clockProvider, cacheDatabaseProvider, dataSerializerProvider);
  }

  public static SqlCacheRepository<String, OAuthAuthorizationForUser> provide(
      AppAuthorizationRepositoryModule instance,
      VersionExpirationPolicy versionExpirationPolicy,
      Clock clock,
      CacheDatabase cacheDatabase,
      DataSerializer<String, OAuthAuthorizationForUser> dataSerializer) {
    // A null return from the module becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthorizationDatabaseSource(versionExpirationPolicy, clock, cacheDatabase, dataSerializer));
  }
}
