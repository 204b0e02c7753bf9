package app.injection;

import com.cydaza.rider.domain.homeservices.HomeServiceRepository;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import homeservicesdomain.HomeServiceInteractor;
import app.threading.SchedulersProvider;

/**
 * Supplies the HomeServiceInteractor. It takes the same two dependencies as
 * HomeServicesStateFactory.
 */
public final class HomeServicesStateMachineFactory implements nd0.c_2<HomeServiceInteractor> {
    public final nd0.f<HomeServiceRepository> service;
    public final nd0.f<SchedulersProvider> profile;
    public final HomeServicesModule module;

    public HomeServicesStateMachineFactory(HomeServicesModule module, nd0.f<HomeServiceRepository> service, nd0.f<SchedulersProvider> profile) {
        this.module = module;
        this.service = service;
        this.profile = profile;
    }

    public static HomeServiceInteractor provide(HomeServicesModule module, HomeServiceRepository service, SchedulersProvider profile) {
        // Here the repository comes first and the schedulers second, the reverse of
        // provideHomeServiceUseCase. Keep this order matching provideHomeServiceInteractor.
        return nd0.e_2.e(module.provideHomeServiceInteractor(service, profile));
    }

    public static HomeServicesStateMachineFactory create(HomeServicesModule module, nd0.f<HomeServiceRepository> service, nd0.f<SchedulersProvider> profile) {
        return new HomeServicesStateMachineFactory(module, service, profile);
    }

    @Override
    public HomeServiceInteractor get() {
        return provide(module, this.service.get(), this.profile.get());
    }
}
