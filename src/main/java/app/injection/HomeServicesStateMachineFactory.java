/*
 * Dagger factory that produces a HomeServiceInteractor by passing a HomeServiceRepository and a
 * SchedulersProvider to HomeServicesModule.provideHomeServiceInteractor. It consumes the same
 * repository type as HomeServicesStateFactory, but here the repository comes first in every
 * signature.
 */
package app.injection;

import com.cydaza.rider.domain.homeservices.HomeServiceRepository;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import homeservicesdomain.HomeServiceInteractor;
import app.threading.SchedulersProvider;

public final class HomeServicesStateMachineFactory implements dagger.internal.Factory<HomeServiceInteractor> {
    public final dagger.internal.Provider<HomeServiceRepository> service;
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;
    public final HomeServicesModule module;

    public HomeServicesStateMachineFactory(HomeServicesModule module, dagger.internal.Provider<HomeServiceRepository> service, dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.service = service;
        this.schedulersProvider = schedulersProvider;
    }

    public static HomeServiceInteractor provide(HomeServicesModule module, HomeServiceRepository service, SchedulersProvider schedulersProvider) {
        // A null return from the module is rejected by checkNotNullFromProvides with a
        // NullPointerException, so callers of provide never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeServiceInteractor(service, schedulersProvider));
    }

    public static HomeServicesStateMachineFactory create(HomeServicesModule module, dagger.internal.Provider<HomeServiceRepository> service, dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
        return new HomeServicesStateMachineFactory(module, service, schedulersProvider);
    }

    @Override
    public HomeServiceInteractor get() {
        // Both providers are resolved again on each call, repository before scheduler, and no
        // instance is retained.
        return provide(module, this.service.get(), this.schedulersProvider.get());
    }
}
