/*
 * Supplies the GeolocationWhitelistGateway that GeolocationModule builds from the remote
 * GeolocationWhitelistApi and an RxTieredCache of GeolocationWhitelistedEvent values keyed by
 * String. The instance keeps the module and one provider per input. get() resolves the api first
 * and the cache second and passes them to the static provideWhitelistStore. The resulting gateway
 * is the input of both geolocation use case factories.
 */
package app.di.factories;

import cache.RxTieredCache;
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent;
import com.cydaza.rider.injector.application.GeolocationModule;
import geolocation.whitelist.GeolocationWhitelistApi;
import geolocation.whitelist.GeolocationWhitelistGateway;

public final class GeolocationWhitelistStoreFactory implements dagger.internal.Factory<GeolocationWhitelistGateway> {
    /**
     * Declared first, but taken second by the constructor and passed second to the module.
     */
    public final dagger.internal.Provider<RxTieredCache<String, GeolocationWhitelistedEvent>> eventRepositoryProvider;
    public final GeolocationModule module;
    public final dagger.internal.Provider<GeolocationWhitelistApi> geolocationWhitelistApiProvider;

    public GeolocationWhitelistStoreFactory(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationWhitelistApi> lazyProvider, dagger.internal.Provider<RxTieredCache<String, GeolocationWhitelistedEvent>> lazyProvider2) {
        this.module = geolocationModule;
        this.geolocationWhitelistApiProvider = lazyProvider;
        this.eventRepositoryProvider = lazyProvider2;
    }

    public static GeolocationWhitelistStoreFactory create(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationWhitelistApi> lazyProvider, dagger.internal.Provider<RxTieredCache<String, GeolocationWhitelistedEvent>> lazyProvider2) {
        return new GeolocationWhitelistStoreFactory(geolocationModule, lazyProvider, lazyProvider2);
    }

    public static GeolocationWhitelistGateway provideWhitelistStore(GeolocationModule geolocationModule, GeolocationWhitelistApi geolocationWhitelistApi, RxTieredCache<String, GeolocationWhitelistedEvent> rxTieredCache) {
        // A null gateway from provideGeolocationRepository becomes a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(geolocationModule.provideGeolocationRepository(geolocationWhitelistApi, rxTieredCache));
    }

    @Override
    public GeolocationWhitelistGateway get() {
        return provideWhitelistStore(this.module, this.geolocationWhitelistApiProvider.get(), this.eventRepositoryProvider.get());
    }
}
