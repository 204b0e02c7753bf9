/*
 * Dagger factory for an InMemoryCacheDataSource of PersistedHomeServiceID values keyed by String,
 * built from a Clock by HomeServicesModule.provideInMemoryCacheDataSource.
 * HomeServicesStoreMapFactory combines this in-memory layer with the SqlCacheRepository into one
 * RxTieredCache.
 */
package app.injection;

import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import memorycache.InMemoryCacheDataSource;
import clock.Clock;

public final class HomeServicesCacheFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, PersistedHomeServiceID>> {
    public final dagger.internal.Provider<Clock> clock;
    public final HomeServicesModule module;

    public HomeServicesCacheFactory(HomeServicesModule module, dagger.internal.Provider<Clock> clock) {
        this.module = module;
        this.clock = clock;
    }

    public static InMemoryCacheDataSource<String, PersistedHomeServiceID> provide(HomeServicesModule module, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInMemoryCacheDataSource(clock));
    }

    public static HomeServicesCacheFactory create(HomeServicesModule module, dagger.internal.Provider<Clock> clock) {
        return new HomeServicesCacheFactory(module, clock);
    }

    @Override
    public InMemoryCacheDataSource<String, PersistedHomeServiceID> get() {
        // Nothing is kept here: each call resolves the Clock and calls the module again, so
        // sharing one cache instance across calls has to be arranged by whoever holds this
        // factory.
        return provide(module, this.clock.get());
    }
}
