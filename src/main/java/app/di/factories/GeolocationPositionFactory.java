/*
 * Supplies GetWhitelistedGeolocationEventsUseCase, which GeolocationModule builds from a
 * GeolocationWhitelistGateway. The instance stores the module and a gateway provider, and get()
 * resolves the gateway and passes it to the static providePositionSource. GeolocationStatusFactory
 * takes a gateway of the same type, so both geolocation use cases are built from it.
 */
package app.di.factories;

import com.cydaza.rider.injector.application.GeolocationModule;
import geolocation.whitelist.GeolocationWhitelistGateway;
import geolocation.whitelist.GetWhitelistedGeolocationEventsUseCase;

public final class GeolocationPositionFactory implements dagger.internal.Factory<GetWhitelistedGeolocationEventsUseCase> {
    public final GeolocationModule module;
    public final dagger.internal.Provider<GeolocationWhitelistGateway> geolocationWhitelistGatewayProvider;

    public GeolocationPositionFactory(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationWhitelistGateway> lazyProvider) {
        this.module = geolocationModule;
        this.geolocationWhitelistGatewayProvider = lazyProvider;
    }

    public static GeolocationPositionFactory create(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationWhitelistGateway> lazyProvider) {
        return new GeolocationPositionFactory(geolocationModule, lazyProvider);
    }

    public static GetWhitelistedGeolocationEventsUseCase providePositionSource(GeolocationModule geolocationModule, GeolocationWhitelistGateway geolocationWhitelistGateway) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException;
        // otherwise the use case is returned as built.
        return dagger.internal.Preconditions.checkNotNullFromProvides(geolocationModule.provideGetWhitelistedEventsUseCase(geolocationWhitelistGateway));
    }

    @Override
    public GetWhitelistedGeolocationEventsUseCase get() {
        return providePositionSource(this.module, this.geolocationWhitelistGatewayProvider.get());
    }
}
