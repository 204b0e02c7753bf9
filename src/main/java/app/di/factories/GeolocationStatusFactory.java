/*
 * Supplies SendGeolocationEventUseCase, which GeolocationModule builds from a
 * GeolocationWhitelistGateway. The instance keeps the module and a gateway provider. get()
 * resolves the gateway on each call and forwards it to the static provideGeolocationStatus.
 * GeolocationPositionProviderFactory takes this use case as its second input.
 */
package app.di.factories;

import com.cydaza.rider.injector.application.GeolocationModule;
import geolocation.whitelist.GeolocationWhitelistGateway;
import geolocation.whitelist.SendGeolocationEventUseCase;

public final class GeolocationStatusFactory implements dagger.internal.Factory<SendGeolocationEventUseCase> {
    public final GeolocationModule module;
    /**
     * Same gateway type that GeolocationPositionFactory consumes; resolved only when get() runs.
     */
    public final dagger.internal.Provider<GeolocationWhitelistGateway> geolocationWhitelistGatewayProvider;

    public GeolocationStatusFactory(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationWhitelistGateway> lazyProvider) {
        this.module = geolocationModule;
        this.geolocationWhitelistGatewayProvider = lazyProvider;
    }

    public static GeolocationStatusFactory create(GeolocationModule geolocationModule, dagger.internal.Provider<GeolocationWhitelistGateway> lazyProvider) {
        return new GeolocationStatusFactory(geolocationModule, lazyProvider);
    }

    public static SendGeolocationEventUseCase provideGeolocationStatus(GeolocationModule geolocationModule, GeolocationWhitelistGateway geolocationWhitelistGateway) {
        // A null use case from the module makes checkNotNullFromProvides throw
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(geolocationModule.provideSendGeolocationEventUseCase(geolocationWhitelistGateway));
    }

    @Override
    public SendGeolocationEventUseCase get() {
        return provideGeolocationStatus(this.module, this.geolocationWhitelistGatewayProvider.get());
    }
}
