/*
 * Supplies the GeolocationWhitelistApi that GeolocationModule builds from a
 * GeolocationApiDefinition through provideGeolocationRemoteDataSource. The instance stores the
 * module and an api-definition provider, and get() resolves it and passes it to the static
 * provideGeolocationService. Its product is the remote input that GeolocationWhitelistStoreFactory
 * combines with a tiered event cache.
 */
package app.di.factories;

import com.cydaza.rider.data.geolocation.GeolocationApiDefinition;
import com.cydaza.rider.injector.application.GeolocationModule;
import geolocation.whitelist.GeolocationWhitelistApi;

public final class GeolocationServiceFactory implements dagger.internal.Factory<GeolocationWhitelistApi> {
    public final GeolocationModule module;
    /**
     * Read only in get(), so the api definition is obtained at call time.
     */
    public final dagger.internal.Provider<GeolocationApiDefinition> providerProvider;

    public GeolocationServiceFactory(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationApiDefinition> lazyProvider) {
        this.module = geolocationModule;
        this.providerProvider = lazyProvider;
    }

    public static GeolocationServiceFactory create(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationApiDefinition> lazyProvider) {
        return new GeolocationServiceFactory(geolocationModule, lazyProvider);
    }

    public static GeolocationWhitelistApi provideGeolocationService(GeolocationModule geolocationModule, GeolocationApiDefinition geolocationApiDefinition) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(geolocationModule.provideGeolocationRemoteDataSource(geolocationApiDefinition));
    }

    @Override
    public GeolocationWhitelistApi get() {
        return provideGeolocationService(this.module, this.providerProvider.get());
    }
}
