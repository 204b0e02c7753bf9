/*
 * Dagger factory with no provider inputs that gets the DataSerializer for String keys and
 * LocationPopupDisplayDate values from LocationPopupModule.providesLocationPopupDataSerializer.
 * LocationPopupStoreFactory takes it to build the SqlCacheRepository.
 */
package app.injection;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule;

public final class LocationPopupRepositoryFactory implements dagger.internal.Factory<DataSerializer<String, LocationPopupDisplayDate>> {
    public final LocationPopupModule module;

    public LocationPopupRepositoryFactory(LocationPopupModule module) {
        this.module = module;
    }

    public static DataSerializer<String, LocationPopupDisplayDate> provide(LocationPopupModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesLocationPopupDataSerializer());
    }

    public static LocationPopupRepositoryFactory create(LocationPopupModule module) {
        return new LocationPopupRepositoryFactory(module);
    }

    @Override
    public DataSerializer<String, LocationPopupDisplayDate> get() {
        // Every call invokes the module method again, and provide turns a null return into a
        // NullPointerException.
        return provide(module);
    }
}
