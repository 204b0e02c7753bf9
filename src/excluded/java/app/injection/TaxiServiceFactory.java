/*
 * Turns a TaxiRepository, obtained through the repository field, into a TaxiService by way of
 * TaxiModule.provideTaxiAvailability, and runs the result through nd0.e_2.e.
 */
package app.injection;

import taxi.TaxiRepository;
import trip.TaxiService;

public final class TaxiServiceFactory implements nd0.c_2<TaxiService> {
    public final nd0.f<TaxiRepository> repository;
    public final TaxiModule module;

    public TaxiServiceFactory(TaxiModule module, nd0.f<TaxiRepository> repository) {
        this.module = module;
        this.repository = repository;
    }

    public static TaxiService provide(TaxiModule module, TaxiRepository repository) {
        return nd0.e_2.e(module.provideTaxiAvailability(repository));
    }

    public static TaxiServiceFactory create(TaxiModule module, nd0.f<TaxiRepository> repository) {
        return new TaxiServiceFactory(module, repository);
    }

    @Override
    public TaxiService get() {
        // Each call fetches the repository and invokes the module again, and no result is kept.
        return provide(module, this.repository.get());
    }
}
