/*
 * Dagger factory for an InMemoryCacheDataSource of LocationPopupDisplayDate values keyed by
 * String, created from a Clock by LocationPopupModule.provideLocationPopupInMemoryCache. It
 * mirrors HomeServicesCacheFactory for the location popup data, and LocationPopupMapFactory layers
 * its output over the SQL store.
 */
package app.injection;

import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule;

import memorycache.InMemoryCacheDataSource;
import clock.Clock;

public final class LocationPopupCacheFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, LocationPopupDisplayDate>> {
    public final dagger.internal.Provider<Clock> clock;
    public final LocationPopupModule module;

    public LocationPopupCacheFactory(LocationPopupModule module, dagger.internal.Provider<Clock> clock) {
        this.module = module;
        this.clock = clock;
    }

    public static InMemoryCacheDataSource<String, LocationPopupDisplayDate> provide(LocationPopupModule module, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationPopupInMemoryCache(clock));
    }

    public static LocationPopupCacheFactory create(LocationPopupModule module, dagger.internal.Provider<Clock> clock) {
        return new LocationPopupCacheFactory(module, clock);
    }

    @Override
    public InMemoryCacheDataSource<String, LocationPopupDisplayDate> get() {
        // Nothing is cached: each call resolves the Clock and calls the module again, and provide
        // turns a null result into a NullPointerException.
        return provide(module, this.clock.get());
    }
}
