/*
 * Supplies the in-memory cache tier for beta records: get() resolves a Clock and passes it to the
 * module's provideInMemoryCacheDataSource, then rejects a null result. The store has the type
 * BetaRecordsMapFactory combines with the SQL tier into one tiered cache.
 */
package appdistribution;

import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.cydaza.rider.domain.appdistribution.BetaRecordsData;

import clock.Clock;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import memorycache.InMemoryCacheDataSource;

public final class BetaRecordsStoreFactory implements Factory<InMemoryCacheDataSource<String, BetaRecordsData>> {
    public final AppDistributionModule module;
    /**
     * Named sourceProvider but holds the Clock, the only input this store takes.
     */
    public final Provider<Clock> sourceProvider;

    public BetaRecordsStoreFactory(final AppDistributionModule module, final Provider<Clock> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static BetaRecordsStoreFactory create(final AppDistributionModule module, final Provider<Clock> sourceProvider) {
        return new BetaRecordsStoreFactory(module, sourceProvider);
    }

    public static InMemoryCacheDataSource<String, BetaRecordsData> provide(AppDistributionModule instance, final Clock clock) {
        return Preconditions.checkNotNull(instance.provideInMemoryCacheDataSource(clock));
    }

    @Override
    public InMemoryCacheDataSource<String, BetaRecordsData> get() {
        return provide(module, sourceProvider.get());
    }
}
