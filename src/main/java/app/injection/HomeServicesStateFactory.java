/*
 * Dagger factory that produces a HomeServiceResolver from a SchedulersProvider and a
 * HomeServiceRepository via HomeServicesModule.provideHomeServiceUseCase. It takes the same two
 * inputs as HomeServicesStateMachineFactory, but passes them in the opposite order to a different
 * module method.
 */
package app.injection;

import com.cydaza.rider.domain.homeservices.HomeServiceRepository;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import homeservicesdomain.HomeServiceResolver;
import app.threading.SchedulersProvider;

public final class HomeServicesStateFactory implements dagger.internal.Factory<HomeServiceResolver> {
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;
    public final dagger.internal.Provider<HomeServiceRepository> service;
    public final HomeServicesModule module;

    public HomeServicesStateFactory(HomeServicesModule module, dagger.internal.Provider<SchedulersProvider> schedulersProvider, dagger.internal.Provider<HomeServiceRepository> service) {
        this.module = module;
        this.schedulersProvider = schedulersProvider;
        this.service = service;
    }

    public static HomeServiceResolver provide(HomeServicesModule module, SchedulersProvider schedulersProvider, HomeServiceRepository service) {
        // checkNotNullFromProvides rejects a null from provideHomeServiceUseCase with a
        // NullPointerException, so neither provide nor get() ever hands out null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeServiceUseCase(schedulersProvider, service));
    }

    public static HomeServicesStateFactory create(HomeServicesModule module, dagger.internal.Provider<SchedulersProvider> schedulersProvider, dagger.internal.Provider<HomeServiceRepository> service) {
        return new HomeServicesStateFactory(module, schedulersProvider, service);
    }

    @Override
    public HomeServiceResolver get() {
        // Each call resolves the scheduler provider, then the repository provider, invokes the
        // module again and keeps no result.
        return provide(module, this.schedulersProvider.get(), this.service.get());
    }
}
