package app.injection;

import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule;

import memorycache.InMemoryCacheDataSource;
import clock.Clock;

/**
 * Supplies the in-memory tier for location popup display dates. The Clock is its only dependency.
 */
public final class LocationPopupCacheFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, LocationPopupDisplayDate>> {
    public final dagger.internal.Provider<Clock> settings;
    public final LocationPopupModule module;

    public LocationPopupCacheFactory(LocationPopupModule module, dagger.internal.Provider<Clock> settings) {
        this.module = module;
        this.settings = settings;
    }

    public static InMemoryCacheDataSource<String, LocationPopupDisplayDate> provide(LocationPopupModule module, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationPopupInMemoryCache(clock));
    }

    public static LocationPopupCacheFactory create(LocationPopupModule module, dagger.internal.Provider<Clock> settings) {
        return new LocationPopupCacheFactory(module, settings);
    }

    @Override
    public InMemoryCacheDataSource<String, LocationPopupDisplayDate> get() {
        // No instance is kept here, so each get yields a fresh call to
        // provideLocationPopupInMemoryCache.
        return provide(module, this.settings.get());
    }
}
