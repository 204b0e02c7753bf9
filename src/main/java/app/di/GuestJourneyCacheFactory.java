/*
 * This factory sits in the middle of the guest journey chain. It takes the in-memory cache type
 * GuestJourneyRepositoryFactory supplies and yields the TieredCache type
 * GuestJourneyCoordinatorFactory takes. Each get() resolves the source cache and calls the module
 * anew.
 */
package app.di;

import cache.TieredCache;
import com.cydaza.rider.domain.journey.NordaVanRalnoRio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

/**
 * Turns the String-keyed in-memory cache of guest riders into a TieredCache through
 * provideNordaVanGuestRepository. The key and value types must match those of the source
 * cache provider.
 */
public final class GuestJourneyCacheFactory implements Factory<TieredCache<String, NordaVanRalnoRio>> {
    public final NordaVanGuestModule module;
    /**
     * Provider of the in-memory cache handed to provideNordaVanGuestRepository. A null provider
     * only fails when get() runs.
     */
    public final Provider<InMemoryCacheDataSource<String, NordaVanRalnoRio>> sourceCacheProvider;

    public GuestJourneyCacheFactory(NordaVanGuestModule module,
                                    Provider<InMemoryCacheDataSource<String, NordaVanRalnoRio>> sourceCacheProvider) {
        this.module = module;
        this.sourceCacheProvider = sourceCacheProvider;
    }

    public static GuestJourneyCacheFactory create(NordaVanGuestModule module,
                                                  Provider<InMemoryCacheDataSource<String, NordaVanRalnoRio>> sourceCacheProvider) {
        return new GuestJourneyCacheFactory(module,
                sourceCacheProvider);
    }

    @Override
    public TieredCache<String, NordaVanRalnoRio> get() {
        return provideGuestJourneyCache(module, sourceCacheProvider.get());
    }

    public static TieredCache<String, NordaVanRalnoRio> provideGuestJourneyCache(NordaVanGuestModule module, InMemoryCacheDataSource<String, NordaVanRalnoRio> sourceCache) {
        // A null module result is turned into a NullPointerException, so the TieredCache returned
        // is never null.
        return Preconditions.checkNotNullFromProvides(module.provideNordaVanGuestRepository(sourceCache));
    }
}
