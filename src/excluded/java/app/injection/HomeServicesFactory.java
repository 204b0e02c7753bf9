/*
 * Assembles a HomeServiceRepository by calling HomeServicesModule.provideHomeServicesResource with
 * a HomeServicesApi and an RxTieredCache of PersistedHomeServiceID values keyed by String, both
 * obtained through fields. That tiered cache has the same type that HomeServicesStoreMapFactory
 * builds.
 */
package app.injection;

import com.cydaza.rider.domain.homeservices.HomeServiceRepository;
import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import cache.RxTieredCache;
import homeservice.HomeServicesApi;

public final class HomeServicesFactory implements nd0.c_2<HomeServiceRepository> {
    public final nd0.f<HomeServicesApi> source;
    public final nd0.f<RxTieredCache<String, PersistedHomeServiceID>> store;
    public final HomeServicesModule module;

    public HomeServicesFactory(HomeServicesModule module, nd0.f<HomeServicesApi> source, nd0.f<RxTieredCache<String, PersistedHomeServiceID>> store) {
        this.module = module;
        this.source = source;
        this.store = store;
    }

    /**
     * The static form gives code that already holds both dependencies the same result, including
     * the nd0.e_2.e step, without building a factory.
     */
    public static HomeServiceRepository provide(HomeServicesModule module, HomeServicesApi source, RxTieredCache<String, PersistedHomeServiceID> store) {
        return nd0.e_2.e(module.provideHomeServicesResource(source, store));
    }

    public static HomeServicesFactory create(HomeServicesModule module, nd0.f<HomeServicesApi> source, nd0.f<RxTieredCache<String, PersistedHomeServiceID>> store) {
        return new HomeServicesFactory(module, source, store);
    }

    @Override
    public HomeServiceRepository get() {
        // Source is fetched before store, matching the order of provide's parameters; each call
        // repeats both fetches and the module call.
        return provide(module, this.source.get(), this.store.get());
    }
}
