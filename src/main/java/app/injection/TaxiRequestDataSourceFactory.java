/*
 * Dagger factory that converts a TaxiRequestDefinition, the type TaxiRequestDefinitionFactory
 * builds, into a TaxiApi via TaxiModule.provideTaxiApi. TaxiRepositoryFactory then takes that
 * TaxiApi.
 */
package app.injection;

import com.cydaza.rider.data.taxi.TaxiRequestDefinition;

import taxi.TaxiApi;

public final class TaxiRequestDataSourceFactory implements dagger.internal.Factory<TaxiApi> {
    public final dagger.internal.Provider<TaxiRequestDefinition> definition;
    public final TaxiModule module;

    public TaxiRequestDataSourceFactory(TaxiModule module, dagger.internal.Provider<TaxiRequestDefinition> definition) {
        this.module = module;
        this.definition = definition;
    }

    public static TaxiApi provide(TaxiModule module, TaxiRequestDefinition definition) {
        // checkNotNullFromProvides throws a NullPointerException if provideTaxiApi returns null,
        // so a null TaxiApi never reaches the repository.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTaxiApi(definition));
    }

    public static TaxiRequestDataSourceFactory create(TaxiModule module, dagger.internal.Provider<TaxiRequestDefinition> definition) {
        return new TaxiRequestDataSourceFactory(module, definition);
    }

    @Override
    public TaxiApi get() {
        return provide(module, this.definition.get());
    }
}
