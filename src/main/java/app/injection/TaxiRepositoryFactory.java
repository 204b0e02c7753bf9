/*
 * Dagger factory that turns a TaxiApi into a TaxiRepository through
 * TaxiModule.provideTaxiResource. TaxiRequestDataSourceFactory supplies that TaxiApi type, and the
 * TaxiRepository is the input that TaxiServiceFactory and TripDataFactory take.
 */
package app.injection;

import taxi.TaxiApi;
import taxi.TaxiRepository;

public final class TaxiRepositoryFactory implements dagger.internal.Factory<TaxiRepository> {
    public final dagger.internal.Provider<TaxiApi> source;
    public final TaxiModule module;

    public TaxiRepositoryFactory(TaxiModule module, dagger.internal.Provider<TaxiApi> source) {
        this.module = module;
        this.source = source;
    }

    public static TaxiRepository provide(TaxiModule module, TaxiApi source) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTaxiResource(source));
    }

    public static TaxiRepositoryFactory create(TaxiModule module, dagger.internal.Provider<TaxiApi> source) {
        return new TaxiRepositoryFactory(module, source);
    }

    @Override
    public TaxiRepository get() {
        // Each call resolves the TaxiApi afresh, and checkNotNullFromProvides rejects a null
        // repository.
        return provide(module, this.source.get());
    }
}
