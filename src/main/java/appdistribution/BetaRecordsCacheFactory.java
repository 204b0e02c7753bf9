/*
 * Supplies the SQL-backed cache repository for beta records, keyed by String: get() resolves a
 * Clock, a CacheDatabase and a DataSerializer for BetaRecordsData, passes them to the module's
 * provideSqlCacheRepository and rejects a null result. The repository has the type
 * BetaRecordsMapFactory takes as its second tier, and the serializer has the type
 * BetaRecordsRepositoryFactory produces. No instance is kept, so each get() goes through the
 * module again.
 */
package appdistribution;

import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.appdistribution.BetaRecordsData;

import cache.CacheDatabase;
import cache.SqlCacheRepository;

import clock.Clock;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BetaRecordsCacheFactory implements Factory<SqlCacheRepository<String, BetaRecordsData>> {
    public final AppDistributionModule module;
    /**
     * Field names do not match their contents: sourceProvider holds the Clock, schedulerProvider
     * the CacheDatabase and repositoryProvider the serializer.
     */
    public final Provider<Clock> sourceProvider;
    public final Provider<CacheDatabase> schedulerProvider;
    public final Provider<DataSerializer<String, BetaRecordsData>> repositoryProvider;

    public BetaRecordsCacheFactory(final AppDistributionModule module, final Provider<Clock> sourceProvider, final Provider<CacheDatabase> schedulerProvider, final Provider<DataSerializer<String, BetaRecordsData>> repositoryProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static BetaRecordsCacheFactory create(final AppDistributionModule module, final Provider<Clock> sourceProvider, final Provider<CacheDatabase> schedulerProvider, final Provider<DataSerializer<String, BetaRecordsData>> repositoryProvider) {
        return new BetaRecordsCacheFactory(module, sourceProvider, schedulerProvider, repositoryProvider);
    }

    /**
     * Callable without a factory when the three dependencies are already at hand.
     */
    public static SqlCacheRepository<String, BetaRecordsData> provide(AppDistributionModule instance, final Clock clock, final CacheDatabase configBackend, final DataSerializer<String, BetaRecordsData> DataSerializer) {
        return Preconditions.checkNotNull(instance.provideSqlCacheRepository(clock, configBackend, DataSerializer));
    }

    @Override
    public SqlCacheRepository<String, BetaRecordsData> get() {
        return provide(module, sourceProvider.get(), schedulerProvider.get(), repositoryProvider.get());
    }
}
