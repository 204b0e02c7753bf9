/*
 * Supplies an in-memory cache of GeolocationWhitelistedEvent values keyed by String, which
 * GeolocationModule builds from a Clock. The clock is resolved from its provider on each get(),
 * and a null cache from the module throws NullPointerException.
 */
package app.di.factories;

import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent;
import com.cydaza.rider.injector.application.GeolocationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;
import clock.Clock;

public final class GeolocationEventStoreFactory implements Factory<InMemoryCacheDataSource<String, GeolocationWhitelistedEvent>> {
    public final GeolocationModule module;
    public final Provider<Clock> provider;

    public GeolocationEventStoreFactory(GeolocationModule module, Provider<Clock> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GeolocationEventStoreFactory create(GeolocationModule module, Provider<Clock> provider) {
        return new GeolocationEventStoreFactory(module, provider);
    }

    /**
     * Static, so a caller already holding a Clock can build the store without a provider. The
     * clock is passed through unchecked.
     */
    public static InMemoryCacheDataSource<String, GeolocationWhitelistedEvent> provideGeolocationEventStore(GeolocationModule module, Clock clock) {
        return Preconditions.checkNotNullFromProvides(module.provideMemoryCacheDataSource(clock));
    }

    @Override
    public InMemoryCacheDataSource<String, GeolocationWhitelistedEvent> get() {
        // Each call asks the module again, so any sharing of one store must come from the module
        // or from how this factory is wrapped.
        return provideGeolocationEventStore(this.module, this.provider.get());
    }
}
