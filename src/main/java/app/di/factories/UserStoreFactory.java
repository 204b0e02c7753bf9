/*
 * Builds the SQL-backed DomainUser cache repository keyed by String from four inputs: a
 * VersionExpirationPolicy, a Clock, the CacheDatabase and the DomainUser DataSerializer (the type
 * UserRepositoryFactory supplies). get() reads the four providers in that order and passes them to
 * AppUserRepositoryModule.provideAppUserDatabaseSource through the static provideUserStore. There,
 * checkNotNullFromProvides throws NullPointerException on a null result. AdvertisementStoreFactory
 * passes only clock, database and serializer, while this store also takes a
 * VersionExpirationPolicy first. UserCacheFactory gives the same policy type to the in-memory user
 * cache.
 */
package app.di.factories;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.injector.application.AppUserRepositoryModule;
import cache.VersionExpirationPolicy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserStoreFactory implements Factory<SqlCacheRepository<String, DomainUser>> {
    public final AppUserRepositoryModule module;
    public final Provider<VersionExpirationPolicy> versionExpirationPolicyProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<CacheDatabase> cacheDatabaseProvider;
    public final Provider<DataSerializer<String, DomainUser>> dataSerializerProvider;

    public UserStoreFactory(AppUserRepositoryModule module, Provider<VersionExpirationPolicy> versionExpirationPolicyProvider, Provider<Clock> clockProvider, Provider<CacheDatabase> cacheDatabaseProvider, Provider<DataSerializer<String, DomainUser>> dataSerializerProvider) {
        this.module = module;
        this.versionExpirationPolicyProvider = versionExpirationPolicyProvider;
        this.clockProvider = clockProvider;
        this.cacheDatabaseProvider = cacheDatabaseProvider;
        this.dataSerializerProvider = dataSerializerProvider;
    }

    public static UserStoreFactory create(AppUserRepositoryModule module, Provider<VersionExpirationPolicy> versionExpirationPolicyProvider, Provider<Clock> clockProvider, Provider<CacheDatabase> cacheDatabaseProvider, Provider<DataSerializer<String, DomainUser>> dataSerializerProvider) {
        return new UserStoreFactory(module, versionExpirationPolicyProvider, clockProvider, cacheDatabaseProvider, dataSerializerProvider);
    }

    /**
     * Static form for callers that hold all four values. The argument order (policy, clock,
     * database, serializer) must match provideAppUserDatabaseSource.
     */
    public static SqlCacheRepository<String, DomainUser> provideUserStore(AppUserRepositoryModule instance, VersionExpirationPolicy versionExpirationPolicy, Clock clockProvider, CacheDatabase cacheDatabase, DataSerializer<String, DomainUser> dataSerializer) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppUserDatabaseSource(versionExpirationPolicy, clockProvider, cacheDatabase, dataSerializer));
    }

    @Override
    public SqlCacheRepository<String, DomainUser> get() {
        return provideUserStore(module, versionExpirationPolicyProvider.get(), clockProvider.get(), cacheDatabaseProvider.get(), dataSerializerProvider.get());
    }
}
