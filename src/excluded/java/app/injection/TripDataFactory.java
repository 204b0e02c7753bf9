/*
 * Creates a TripData by passing a SchedulersProvider and a TaxiRepository to
 * TaxiModule.provideTaxiSubscription, and runs the module's result through nd0.e_2.e. It takes the
 * same TaxiRepository type as its input that TaxiServiceFactory does.
 */
package app.injection;

import app.threading.SchedulersProvider;
import taxi.TaxiRepository;
import trip.TripData;

public final class TripDataFactory implements nd0.c_2<TripData> {
    public final nd0.f<SchedulersProvider> profile;
    public final nd0.f<TaxiRepository> repository;
    public final TaxiModule module;

    public TripDataFactory(TaxiModule module, nd0.f<SchedulersProvider> profile, nd0.f<TaxiRepository> repository) {
        this.module = module;
        this.profile = profile;
        this.repository = repository;
    }

    public static TripData provide(TaxiModule module, SchedulersProvider profile, TaxiRepository repository) {
        return nd0.e_2.e(module.provideTaxiSubscription(profile, repository));
    }

    public static TripDataFactory create(TaxiModule module, nd0.f<SchedulersProvider> profile, nd0.f<TaxiRepository> repository) {
        return new TripDataFactory(module, profile, repository);
    }

    @Override
    public TripData get() {
        // Profile holds the SchedulersProvider and is fetched first, matching provide's parameter
        // order; both fetches and the module call repeat on every call.
        return provide(module, this.profile.get(), this.repository.get());
    }
}
