package app.di.factories;

import com.cydaza.rider.injector.application.GeolocationModule;
import geolocation.whitelist.GeolocationEventTracker;
import geolocation.whitelist.GetWhitelistedGeolocationEventsUseCase;
import geolocation.whitelist.SendGeolocationEventUseCase;
import app.threading.SchedulersProvider;

/**
 * Supplies the geolocation event tracker. The providers stay unresolved until get() is called,
 * because the constructor only stores them.
 */
public final class GeolocationPositionProviderFactory implements injection.Factory<GeolocationEventTracker> {
    public final GeolocationModule geolocationModule;
    public final injection.LazyProvider<SendGeolocationEventUseCase> cacheProvider;
    public final injection.LazyProvider<GetWhitelistedGeolocationEventsUseCase> positionSourceProvider;
    public final injection.LazyProvider<SchedulersProvider> resolverProvider;

    /**
     * Arguments come in this order: whitelist use case, send use case, schedulers. This matches
     * create and providePosition. The field names do not follow the types, so match each field by
     * its type.
     */
    public GeolocationPositionProviderFactory(GeolocationModule geolocationModule, injection.LazyProvider<GetWhitelistedGeolocationEventsUseCase> lazyProvider, injection.LazyProvider<SendGeolocationEventUseCase> lazyProvider2, injection.LazyProvider<SchedulersProvider> lazyProvider3) {
        this.geolocationModule = geolocationModule;
        this.positionSourceProvider = lazyProvider;
        this.cacheProvider = lazyProvider2;
        this.resolverProvider = lazyProvider3;
    }

    public static GeolocationPositionProviderFactory create(GeolocationModule geolocationModule, injection.LazyProvider<GetWhitelistedGeolocationEventsUseCase> lazyProvider, injection.LazyProvider<SendGeolocationEventUseCase> lazyProvider2, injection.LazyProvider<SchedulersProvider> lazyProvider3) {
        return new GeolocationPositionProviderFactory(geolocationModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static GeolocationEventTracker providePosition(GeolocationModule geolocationModule, GetWhitelistedGeolocationEventsUseCase getWhitelistedGeolocationEventsUseCase, SendGeolocationEventUseCase sendGeolocationEventUseCase, SchedulersProvider schedulersProvider) {
        return injection.Factories.checkNotNull(geolocationModule.provideGeolocationEventsManager(getWhitelistedGeolocationEventsUseCase, sendGeolocationEventUseCase, schedulersProvider));
    }

    @Override
    public GeolocationEventTracker get() {
        // Each call resolves all three providers and asks the module again; no tracker is kept
        // here.
        return providePosition(this.geolocationModule, this.positionSourceProvider.get(), this.cacheProvider.get(), this.resolverProvider.get());
    }
}
