/*
 * Supplies the AppResource for beta records by wrapping a tiered String-to-BetaRecordsData cache
 * through the module's provideAppResource. The cache has the type BetaRecordsMapFactory yields,
 * and the AppResource is the records argument AppDistributionUseCaseFactory passes on to the
 * beta-status use case.
 */
package appdistribution;

import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.cydaza.rider.domain.appdistribution.BetaRecordsData;

import cache.RxTieredCache;

import appstatus.AppResource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BetaRecordsFactory implements Factory<AppResource> {
    public final AppDistributionModule module;
    public final Provider<RxTieredCache<String, BetaRecordsData>> recordsProvider;

    public BetaRecordsFactory(final AppDistributionModule module, final Provider<RxTieredCache<String, BetaRecordsData>> recordsProvider) {
        this.module = module;
        this.recordsProvider = recordsProvider;
    }

    public static BetaRecordsFactory create(final AppDistributionModule module, final Provider<RxTieredCache<String, BetaRecordsData>> recordsProvider) {
        return new BetaRecordsFactory(module, recordsProvider);
    }

    public static AppResource provide(AppDistributionModule instance, final RxTieredCache<String, BetaRecordsData> records) {
        return Preconditions.checkNotNull(instance.provideAppResource(records));
    }

    @Override
    public AppResource get() {
        // Resolves the cache provider on every call; a null AppResource from the module causes a
        // NullPointerException.
        return provide(module, recordsProvider.get());
    }
}
