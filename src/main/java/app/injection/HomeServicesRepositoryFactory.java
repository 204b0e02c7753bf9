/*
 * Dagger factory for the DataSerializer of String keys and PersistedHomeServiceID values. Its only
 * input is HomeServicesModule.providesDataSerializer, and HomeServicesStoreFactory consumes its
 * output when building the SqlCacheRepository.
 */
package app.injection;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

public final class HomeServicesRepositoryFactory implements dagger.internal.Factory<DataSerializer<String, PersistedHomeServiceID>> {
    public final HomeServicesModule module;

    public HomeServicesRepositoryFactory(HomeServicesModule module) {
        this.module = module;
    }

    public static DataSerializer<String, PersistedHomeServiceID> provide(HomeServicesModule module) {
        // checkNotNullFromProvides turns a null return from the module into a
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesDataSerializer());
    }

    public static HomeServicesRepositoryFactory create(HomeServicesModule module) {
        return new HomeServicesRepositoryFactory(module);
    }

    @Override
    public DataSerializer<String, PersistedHomeServiceID> get() {
        return provide(module);
    }
}
