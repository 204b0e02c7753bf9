/*
 * Builds a TripRepository from a LocationPopupUseCase, a Clock and a SchedulersProvider. get()
 * reads the three providers in that order and passes them through the static provideTripRepository
 * to the module, whose result then goes through e_2.e. create mirrors the constructor, and no
 * value is kept between calls.
 */
package app.injection;

import clock.Clock;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import app.threading.SchedulersProvider;
import trip.LocationPopupUseCase;
import trip.TripRepository;

/**
 * Supplies the TripRepository that JourneyCoordinatorFactory takes. It is built by the module
 * method provideRalroLor, so look for that name rather than one matching this class.
 */
public final class TripRepositoryFactory implements c_2<TripRepository> {

    public final HomeModule module;

    public final f<LocationPopupUseCase> locationPopupUseCaseProvider;

    public final f<Clock> clockProvider;

    public final f<SchedulersProvider> schedulersProviderProvider;

    public TripRepositoryFactory(HomeModule module, f<LocationPopupUseCase> locationPopupUseCaseProvider,
            f<Clock> clockProvider, f<SchedulersProvider> schedulersProviderProvider) {
        this.module = module;
        this.locationPopupUseCaseProvider = locationPopupUseCaseProvider;
        this.clockProvider = clockProvider;
        this.schedulersProviderProvider = schedulersProviderProvider;
    }

    @Override
    public TripRepository get() {
        // The argument order (popup use case, clock, schedulers) is the module method's parameter
        // order. All three types differ, so a swap would not compile. Each call reads every
        // provider again.
        return provideTripRepository(module, locationPopupUseCaseProvider.get(), clockProvider.get(), schedulersProviderProvider.get());
    }

    public static TripRepositoryFactory create(HomeModule module,
            f<LocationPopupUseCase> locationPopupUseCaseProvider, f<Clock> clockProvider,
            f<SchedulersProvider> schedulersProviderProvider) {
        return new TripRepositoryFactory(module, locationPopupUseCaseProvider, clockProvider, schedulersProviderProvider);
    }

    /**
     * Callers that already hold the three instances can call this directly and skip the providers.
     */
    public static TripRepository provideTripRepository(HomeModule module,
            LocationPopupUseCase locationPopupUseCase, Clock clock, SchedulersProvider schedulersProvider) {
        return e_2.e(module.provideRalroLor(locationPopupUseCase, clock, schedulersProvider));
    }
}
