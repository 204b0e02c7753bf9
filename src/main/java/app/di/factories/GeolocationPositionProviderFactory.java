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
public final class GeolocationPositionProviderFactory implements dagger.internal.Factory<GeolocationEventTracker> {
    public final GeolocationModule geolocationModule;
    public final dagger.internal.Provider<SendGeolocationEventUseCase> cacheProvider;
    public final dagger.internal.Provider<GetWhitelistedGeolocationEventsUseCase> positionSourceProvider;
    public final dagger.internal.Provider<SchedulersProvider> resolverProvider;

    /**
     * Arguments come in this order: whitelist use case, send use case, schedulers. This matches
     * create and providePosition. The field names do not follow the types, so match each field by
     * its type.
     */
    public GeolocationPositionProviderFactory(GeolocationModule geolocationModule, dagger.internal.Provider<GetWhitelistedGeolocationEventsUseCase> lazyProvider, dagger.internal.Provider<SendGeolocationEventUseCase> lazyProvider2, dagger.internal.Provider<SchedulersProvider> lazyProvider3) {
        this.geolocationModule = geolocationModule;
        this.positionSourceProvider = lazyProvider;
        this.cacheProvider = lazyProvider2;
        this.resolverProvider = lazyProvider3;
    }

    public static GeolocationPositionProviderFactory create(GeolocationModule geolocationModule, dagger.internal.Provider<GetWhitelistedGeolocationEventsUseCase> lazyProvider, dagger.internal.Provider<SendGeolocationEventUseCase> lazyProvider2, dagger.internal.Provider<SchedulersProvider> lazyProvider3) {
        return new GeolocationPositionProviderFactory(geolocationModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static GeolocationEventTracker providePosition(GeolocationModule geolocationModule, GetWhitelistedGeolocationEventsUseCase getWhitelistedGeolocationEventsUseCase, SendGeolocationEventUseCase sendGeolocationEventUseCase, SchedulersProvider schedulersProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(geolocationModule.provideGeolocationEventsManager(getWhitelistedGeolocationEventsUseCase, sendGeolocationEventUseCase, schedulersProvider));
    }

    @Override
    public GeolocationEventTracker get() {
        // Each call resolves all three providers and asks the module again; no tracker is kept
        // here.
        return providePosition(this.geolocationModule, this.positionSourceProvider.get(), this.cacheProvider.get(), this.resolverProvider.get());
    }
}
