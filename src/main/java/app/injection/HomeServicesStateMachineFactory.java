package app.injection;

import com.cydaza.rider.domain.homeservices.HomeServiceRepository;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import homeservicesdomain.HomeServiceInteractor;
import app.threading.SchedulersProvider;

/**
 * Supplies the HomeServiceInteractor. It takes the same two dependencies as
 * HomeServicesStateFactory.
 */
public final class HomeServicesStateMachineFactory implements dagger.internal.Factory<HomeServiceInteractor> {
    public final dagger.internal.Provider<HomeServiceRepository> service;
    public final dagger.internal.Provider<SchedulersProvider> profile;
    public final HomeServicesModule module;

    public HomeServicesStateMachineFactory(HomeServicesModule module, dagger.internal.Provider<HomeServiceRepository> service, dagger.internal.Provider<SchedulersProvider> profile) {
        this.module = module;
        this.service = service;
        this.profile = profile;
    }

    public static HomeServiceInteractor provide(HomeServicesModule module, HomeServiceRepository service, SchedulersProvider profile) {
        // Here the repository comes first and the schedulers second, the reverse of
        // provideHomeServiceUseCase. Keep this order matching provideHomeServiceInteractor.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeServiceInteractor(service, profile));
    }

    public static HomeServicesStateMachineFactory create(HomeServicesModule module, dagger.internal.Provider<HomeServiceRepository> service, dagger.internal.Provider<SchedulersProvider> profile) {
        return new HomeServicesStateMachineFactory(module, service, profile);
    }

    @Override
    public HomeServiceInteractor get() {
        return provide(module, this.service.get(), this.profile.get());
    }
}
