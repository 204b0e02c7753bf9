/*
 * Supplies the DataSerializer for GeolocationWhitelistedEvent values keyed by String from
 * GeolocationModule. The factory holds only the module. get() forwards to the static
 * provideWhitelistRepository on every call, and a null result surfaces as a NullPointerException.
 */
package app.di.factories;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent;
import com.cydaza.rider.injector.application.GeolocationModule;

public final class GeolocationWhitelistRepositoryFactory implements dagger.internal.Factory<DataSerializer<String, GeolocationWhitelistedEvent>> {
    /**
     * The only state; it is set once by the constructor and is final, so a given factory always
     * uses the same module.
     */
    public final GeolocationModule module;

    public GeolocationWhitelistRepositoryFactory(GeolocationModule geolocationModule) {
        this.module = geolocationModule;
    }

    public static GeolocationWhitelistRepositoryFactory create(GeolocationModule geolocationModule) {
        return new GeolocationWhitelistRepositoryFactory(geolocationModule);
    }

    /**
     * Returns the module's event data serializer, which needs no input besides the module; the
     * result goes through checkNotNullFromProvides.
     */
    public static DataSerializer<String, GeolocationWhitelistedEvent> provideWhitelistRepository(GeolocationModule geolocationModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(geolocationModule.providesGeolocationEventDataSerializer());
    }

    @Override
    public DataSerializer<String, GeolocationWhitelistedEvent> get() {
        return provideWhitelistRepository(this.module);
    }
}
